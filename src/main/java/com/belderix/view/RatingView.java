/*
 * Draws a rating scale: the rating as text above a small downward pointer, a 300dp three-colour
 * gradient bar centred in the view, and the labels 1 to 5 beneath it. Everything is recomputed in
 * onDraw from the current width and rating. setRating stores a value and requests a redraw. The
 * text and pointer sit at left + (rating - 1) / 4 of the bar width, so 1 lands on the left end, 3
 * in the middle and 5 on the right end.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class RatingView extends View {
    private LinearGradient mLinearGradient;
    private Paint textPaint;
    /**
     * Stays -1 until setRating is called; at -1 the pointer sits half a bar width left of the bar.
     */
    private float rating = -1;
    private Paint gradientPaint;

    public RatingView(Context context) {
        this(context, null, 0);
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        density = getResources().getDisplayMetrics().density;
        gradientWidth = 300 * density;
        gradientHeight = 30 * density;
        cursorIconHeight = 5 * density;
    }

    private int width;
    private float left;
    private float right;
    private float cursorTextHeight;
    private float top;
    private float bottom;
    private float gradientWidth;
    private float gradientHeight;
    private float cursorIconHeight;
    private float density;
    String text;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        left = (width - gradientWidth) / 2;
        right = (width + gradientWidth) / 2;

        textPaint.setTextSize(sp2px(18));
        // A float is turned into text here, so a rating of 3 shows as "3.0".
        text = rating + "";
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The text is centred on the pointer's x; with a 300dp bar, a rating of 2 puts that point
        // 75dp right of left.
        canvas.drawText(text, left - bounds.width() / 2 + (rating - 1) / 4 * (right - left), bounds.height(), textPaint);

        cursorTextHeight = (float) bounds.height();
        Path path = new Path();
        // A triangle 9dp wide at its top edge, 5dp below the text, with its tip 5dp lower at the
        // rating position.
        path.moveTo(left - 9 * getResources().getDisplayMetrics().density / 2 + (rating - 1) / 4 * (right - left), cursorTextHeight + 5 * density);
        path.lineTo(left + 9 * getResources().getDisplayMetrics().density / 2 + (rating - 1) / 4 * (right - left), cursorTextHeight + 5 * density);
        path.lineTo(left + (rating - 1) / 4 * (right - left), bounds.height() + 5 * density + 5 * density);
        canvas.drawPath(path, textPaint);

        // The bar starts below the text, a 5dp gap, the 5dp pointer and 3dp more.
        top = cursorTextHeight + 5 * density + cursorIconHeight + 3 * density;
        bottom = top + gradientHeight;
        mLinearGradient = new LinearGradient(left, 0, right, 0, new int[]{
                Color.parseColor("#1AAE52"), Color.WHITE, Color.parseColor("#EB333B")
        }, null, Shader.TileMode.MIRROR);
        gradientPaint.setShader(mLinearGradient);
        canvas.drawRect(left, top, right, bottom, gradientPaint);

        textPaint.setTextSize(sp2px(12));
        int count = 5;
        // The gap between labels is truncated to whole pixels.
        int value = (int) ((right - left) / (count - 1));
        for (int i = 1; i < count + 1; i++) {
            text = String.valueOf(i);
            Rect textbounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textbounds);
            // The end labels stay inside the bar: 1 starts at the left edge and 5 ends at the
            // right edge, while 2 to 4 start at their tick, since the paint aligns text left by
            // default.
            if (i == 1) {
                canvas.drawText(text, left, bottom + 8 * density + textbounds.height(), textPaint);
            } else if (i == 5) {
                canvas.drawText(text, right - textbounds.width(), bottom + 8 * density + textbounds.height(), textPaint);
            } else
                canvas.drawText(text, left + (i - 1) * value, bottom + 8 * density + textbounds.height(), textPaint);
        }
        if (rating == -1) {

        }

    }

    public void setRating(float rating) {
        // Out-of-range values, such as 0 or 6, become 1 rather than the nearest bound.
        this.rating = rating < 1 || rating > 5 ? 1 : rating;
        invalidate();
    }

    private int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 18sp at scaledDensity 2.0
        // gives 36px.
        return (int) (spValue * fontScale + 0.5f);
    }
}
