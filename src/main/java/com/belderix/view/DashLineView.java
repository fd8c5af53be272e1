/*
 * Draws one dashed line, horizontal when orientation is 0 and vertical when it is 1, centred in
 * the padded area. The stroke is as thick as that padded band. The colour and orientation are read
 * once from styled attributes. onSizeChanged turns the current size into a stroke width and a
 * centre coordinate, and onDraw draws along that coordinate. The setters swap the paint's dash
 * effect or colour, then request a redraw.
 */
package com.belderix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.R;

public class DashLineView extends View {

    /**
     * 0 draws a horizontal line and 1 a vertical one; any other value makes onSizeChanged and
     * onDraw do nothing.
     */
    private int orientation = 0;
    private int lineCenterY;
    private int lineCenterX;
    private Paint mPaint;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Draws through a software layer, so the dash path effect on drawLine is rendered whether
        // or not hardware acceleration is on.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int dashLineColor = 0xFFE4E4E4;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
            // Attributes are read by index: 0 is the colour and 1 the orientation, so the
            // styleable's attribute order must match.
            dashLineColor = typedArray.getColor(0, dashLineColor);
            orientation = typedArray.getInt(1, orientation);
            typedArray.recycle();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The default pattern is 20 px drawn and 5 px gap, shifted by a phase of 9.
        mPaint.setPathEffect(new DashPathEffect(new float[]{20, 5}, 9));
        mPaint.setColor(dashLineColor);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (orientation == 0) {
            // The padded height becomes the stroke width, then is reused as the centre. Example:
            // h=10 with top and bottom padding 2 gives stroke 6 and centre (int)(3+2+0.5)=5.
            lineCenterY = h - getPaddingTop() - getPaddingBottom();
            mPaint.setStrokeWidth(lineCenterY);
            lineCenterY = (int) (lineCenterY * 1.0f / 2 + getPaddingTop() + 0.5f);
        } else if (orientation == 1) {
            lineCenterX = w - getPaddingLeft() - getPaddingRight();
            mPaint.setStrokeWidth(lineCenterX);
            lineCenterX = (int) (lineCenterX * 1.0f / 2 + getPaddingLeft() + 0.5f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0) {//横线
            canvas.drawLine(getPaddingLeft(), lineCenterY, getWidth() - getPaddingRight(), lineCenterY, mPaint);
        } else if (orientation == 1) {//竖线
            canvas.drawLine(lineCenterX, getPaddingTop(), lineCenterX, getHeight() - getPaddingBottom(), mPaint);
        }
    }


    /**
     * Set intervals
     *
     * @param intervals
     * @param phase
     */
    public void setIntervals(float[] intervals, float phase) {
        // DashPathEffect reads the array as alternating on/off lengths, so it needs at least one
        // pair; phase shifts where the pattern starts.
        if (intervals == null || intervals.length < 2) {
            throw new IllegalArgumentException("The intervals must be not null and it's length must be above of 1.");
        }
        mPaint.setPathEffect(new DashPathEffect(intervals, phase));
        postInvalidate();
    }

    /**
     * Set color of dash line
     *
     * @param dashLineColor
     */
    public void setDashLineColor(int dashLineColor) {
        mPaint.setColor(dashLineColor);
        postInvalidate();
    }
}
