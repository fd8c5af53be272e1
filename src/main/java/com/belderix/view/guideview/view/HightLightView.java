/*
 * Draws the dim layer and then, in the same pass, clears each added rect with its shape, so the
 * holes show the screen below. Tips are ordinary children drawn after onDraw. rects and shapes are
 * parallel lists, which addLight keeps in step.
 */
package com.belderix.view.guideview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.belderix.view.guideview.shape.BaseLightShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide overlay: a dimmed layer with a hole over each highlighted view; the tip views are its
 * children.
 */
public class HightLightView extends FrameLayout {

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> rects = new ArrayList<>();
    private final List<BaseLightShape> shapes = new ArrayList<>();

    public HightLightView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default; without this the dim layer would never be drawn.
        setWillNotDraw(false);
        // Clearing pixels needs an offscreen layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void addLight(RectF rect, BaseLightShape shape) {
        rects.add(rect);
        shapes.add(shape);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha 0xb3 (179 of 255) gives black at about 70% opacity, which the shapes then clear
        // through.
        canvas.drawColor(Color.argb(0xb3, 0, 0, 0));
        for (int i = 0; i < rects.size(); i++) {
            shapes.get(i).draw(canvas, clearPaint, rects.get(i));
        }
    }
}
