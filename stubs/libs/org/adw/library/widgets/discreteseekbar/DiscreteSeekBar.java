/*
 * Stand-in for the unserved org.adw.library.widgets.discreteseekbar library: a plain seek bar
 * View with whole-number steps between min and max. It draws a track, the filled part and a
 * thumb, follows drags, and while dragging shows the value through the NumericTransformer.
 * Only what the app calls is here.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class DiscreteSeekBar extends View {

    /** Turns a step value into the number shown to the user. */
    public abstract static class NumericTransformer {
        public abstract int transform(int value);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private int trackColor = 0xFFBDBDBD;
    private int scrubberColor = 0xFF3F51B5;
    private int thumbColor = 0xFF3F51B5;
    private int indicatorColor = 0xFF3F51B5;
    private NumericTransformer numericTransformer;
    private OnProgressChangeListener onProgressChangeListener;
    private boolean dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setMin(int min) {
        this.min = min;
        if (max < min) {
            max = min;
        }
        setProgress(progress, false);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        setProgress(progress, false);
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    public void setScrubberColor(int color) {
        scrubberColor = color;
        invalidate();
    }

    public void setThumbColor(int thumbColor, int indicatorColor) {
        this.thumbColor = thumbColor;
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        numericTransformer = transformer;
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    private void setProgress(int value, boolean fromUser) {
        int clamped = Math.max(min, Math.min(max, value));
        if (clamped != progress) {
            progress = clamped;
            invalidate();
            if (onProgressChangeListener != null) {
                onProgressChangeListener.onProgressChanged(this, clamped, fromUser);
            }
        }
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.max((int) (200 * density), getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max((int) (40 * density) + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = trackStart();
        float end = trackEnd();
        // The track sits in the lower part; the value label goes above the thumb while dragging.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.65f;
        float fraction = max > min ? (progress - min) / (float) (max - min) : 0f;
        float thumbX = start + (end - start) * fraction;

        paint.setStrokeWidth(2 * density);
        paint.setColor(trackColor);
        canvas.drawLine(start, centerY, end, centerY, paint);
        paint.setStrokeWidth(4 * density);
        paint.setColor(scrubberColor);
        canvas.drawLine(start, centerY, thumbX, centerY, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, centerY, dragging ? thumbRadius() * 1.25f : thumbRadius(), paint);

        if (dragging) {
            int shown = numericTransformer != null ? numericTransformer.transform(progress) : progress;
            paint.setColor(indicatorColor);
            // The library shows the value in a floating bubble over the thumb, while this stub
            // draws it inside its own bounds, where a short view can clip it.
            canvas.drawText(String.valueOf(shown), thumbX, centerY - thumbRadius() * 1.25f - 4 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (onProgressChangeListener != null) {
                    onProgressChangeListener.onStartTrackingTouch(this);
                }
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    trackTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        trackTo(event.getX());
                    }
                    dragging = false;
                    invalidate();
                    if (onProgressChangeListener != null) {
                        onProgressChangeListener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackTo(float x) {
        float start = trackStart();
        float end = trackEnd();
        float fraction = end > start ? (x - start) / (end - start) : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        setProgress(min + Math.round(fraction * (max - min)), true);
        invalidate();
    }
}
