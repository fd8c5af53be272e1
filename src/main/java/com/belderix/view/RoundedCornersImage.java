/*
 * Clips the image to a rounded rectangle the size of the view. onSizeChanged rebuilds the clip
 * path whenever the size changes, and onDraw applies that path only around the image drawing.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners of 5dp.
 */
public class RoundedCornersImage extends AppCompatImageView {

    private final Path clipPath = new Path();

    public RoundedCornersImage(Context context) {
        super(context);
    }

    public RoundedCornersImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornersImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At density 3 the radius is 15 pixels.
        float radius = 5 * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas keeps the clip from reaching anything drawn after
        // onDraw. The background is drawn before onDraw, so it is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
