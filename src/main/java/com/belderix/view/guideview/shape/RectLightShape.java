/*
 * Clears exactly the view's rectangle, with no rounding or padding, using the clearing paint that
 * HightLightView passes in.
 */
package com.belderix.view.guideview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Rectangular hole, the size of the highlighted view.
 */
public class RectLightShape extends BaseLightShape {

    @Override
    public void draw(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRect(rect, paint);
    }
}
