package com.belderix.view.guideview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Shape of the hole a highlight cuts into the dimmed overlay.
 */
public abstract class BaseLightShape {

    /**
     * Draws the hole over rect with the clearing paint.
     */
    public abstract void draw(Canvas canvas, Paint paint, RectF rect);
}
