/*
 * Subclasses supply getPointCount and draw the chart. During their drawing they read touching and
 * touchX to find the selected point and call drawCrossLine there. The base turns touches into that
 * state and provides shared colours, paints, a grid and number formats.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.R;

/**
 * Base of the quote charts (minute line and K line). It keeps the paints and colours and the
 * crosshair: with the highlight indicator on, touching the chart selects the point under the
 * finger, draws a crosshair there and reports down/move and up to the touch listener; with it
 * off, touches are plain clicks.
 */
public abstract class StockLineView extends View {

    protected final float density;
    /**
     * These paints are shared by all the drawing. drawCrossLine changes the colours of linePaint
     * and fillPaint, so a subclass sets the colour before each use.
     */
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint();
    /**
     * The rise and fall colours come from resources and are read once in the constructor.
     */
    protected final int riseColor;
    protected final int fallColor;
    protected final int flatColor = 0xff999999;

    private boolean showHighLightIndicator;
    private IOnTouchActionListener mIOnTouchActinListener;
    /** True while a finger is on the chart with the indicator on. */
    protected boolean touching;
    /**
     * The raw x of the finger in view pixels; turning it into a point index is left to the
     * subclass.
     */
    protected float touchX;

    public StockLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        riseColor = getResources().getColor(R.color.rise_up);
        fallColor = getResources().getColor(R.color.rise_down);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(9 * density);
        textPaint.setColor(flatColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xffe5e5e5);
        gridPaint.setStrokeWidth(1);
    }

    public void setShowHighLightIndicator(boolean show) {
        this.showHighLightIndicator = show;
    }

    public void setmIOnTouchActinListener(IOnTouchActionListener listener) {
        this.mIOnTouchActinListener = listener;
    }

    /**
     * Number of points drawn; no touch selects anything while it is 0.
     */
    protected abstract int getPointCount();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falling back to the View handling keeps the chart clickable when the crosshair is off or
        // there is nothing to select.
        if (!showHighLightIndicator || getPointCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking the gesture while the crosshair moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                touchX = event.getX();
                invalidate();
                if (mIOnTouchActinListener != null) {
                    // The listener hears every move event, not just the first one.
                    mIOnTouchActinListener.onTouchDownAndMove();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                if (mIOnTouchActinListener != null) {
                    mIOnTouchActinListener.onTouchUp();
                }
                break;
        }
        // Returning true keeps the whole gesture here, including the up event that clears the
        // crosshair.
        return true;
    }

    protected int colorOf(double value, double base) {
        // Example: colorOf(10.5, 10) gives riseColor, colorOf(9.8, 10) gives fallColor and
        // colorOf(10, 10) gives flatColor.
        return value > base ? riseColor : value < base ? fallColor : flatColor;
    }

    protected void drawGrid(Canvas canvas, float top, float bottom, int rows, float width) {
        for (int i = 0; i <= rows; i++) {
            // rows + 1 lines split the height evenly. Example: top 0, bottom 300 and 3 rows draw
            // lines at 0, 100, 200 and 300.
            float y = top + (bottom - top) * i / rows;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        canvas.drawLine(0, top, 0, bottom, gridPaint);
        // The right border sits at width - 1 so it stays inside the canvas.
        canvas.drawLine(width - 1, top, width - 1, bottom, gridPaint);
    }

    protected void drawCrossLine(Canvas canvas, float x, float y, float top, float bottom) {
        linePaint.setColor(0xff089fe6);
        // Dashes are 4dp long with 2dp gaps. The effect is removed right after, so later lines
        // drawn with linePaint are solid.
        linePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 2 * density}, 0));
        canvas.drawLine(x, top, x, bottom, linePaint);
        canvas.drawLine(0, y, getWidth(), y, linePaint);
        linePaint.setPathEffect(null);
        fillPaint.setColor(Color.WHITE);
        // A 2dp dot over a 3dp white disc leaves a 1dp white ring around the point.
        canvas.drawCircle(x, y, 3 * density, fillPaint);
        fillPaint.setColor(0xff089fe6);
        canvas.drawCircle(x, y, 2 * density, fillPaint);
    }

    protected static String format2(double value) {
        // Example: 3.14159 gives "3.14".
        return String.format("%.2f", value);
    }

    protected static String formatVolume(double volume) {
        // Volumes come in shares and are shown in lots of 100.
        double hands = volume / 100;
        // Example: 2,500,000,000 shares are 25,000,000 lots, which is at least 10,000 and gives
        // "2500.00万手"; 50,000 shares give "500手".
        if (hands >= 100000000) {
            return format2(hands / 100000000) + "亿手";
        }
        if (hands >= 10000) {
            return format2(hands / 10000) + "万手";
        }
        // The cast drops the fraction: 12,345 shares are 123.45 lots and show as "123手".
        return (long) hands + "手";
    }

    /**
     * Told when the finger goes down or moves on the chart, and when it lifts.
     */
    public interface IOnTouchActionListener {
        void onTouchDownAndMove();

        void onTouchUp();
    }

    /**
     * Told when the indicator under the K line changes: 0 volume, 1 KDJ, 2 MACD.
     */
    public interface OnKLineBottomTypeChanged {
        void onKLineBottomTypeChanged(int type);
    }

    /**
     * Told when the price adjustment changes: 0 adjusted, 1 not adjusted.
     */
    public interface OnKLineRightTypeChanged {
        void onKLineRightTypeChanged(int type);
    }
}
