/*
 * Draws a centred TextView label over a pill-shaped background. onDraw paints a filled round rect
 * in backColor, then the same shape as a stroke in frameColor, and only then the text, so the text
 * sits on top. The frame is one density unit (1dp) wide, and the radius is half the rect height,
 * which gives the ends their half-circle shape.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Label on a pill: a fill and a 1dp frame with round ends behind the text.
 */
public class CircleAngleTitleView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float frameWidth;
    /**
     * Default frame colour; the default back colour below is fully transparent, so only the frame
     * shows until a setter changes it.
     */
    private int frameColor = 0xff089fe6;
    private int backColor = 0x00000000;

    public CircleAngleTitleView(Context context) {
        this(context, null);
    }

    public CircleAngleTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAngleTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameWidth = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
    }

    /**
     * Fills the pill and its frame with one colour.
     */
    public void setBackAndFrameColor(int color) {
        frameColor = color;
        backColor = color;
        invalidate();
    }

    public void setColors(int frameColor, int backColor, int textColor) {
        this.frameColor = frameColor;
        this.backColor = backColor;
        setTextColor(textColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = frameWidth / 2;
        // Inset by half the stroke width so the stroke, which is centred on the edge, stays inside
        // the view: a 3px frame makes the rect start at 1.5.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = rect.height() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(frameWidth);
        paint.setColor(frameColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
