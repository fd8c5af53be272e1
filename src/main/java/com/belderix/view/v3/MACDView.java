/*
 * Draws a white bordered panel with a titled plot area on the left and a legend column on the
 * right. setData stores two float arrays and requests a redraw, and onDraw does all the work on
 * each pass. It draws the frame and titles, then finds one shared range over both arrays. Each
 * base value becomes a dashed colored horizontal line with a label on the right. The other values
 * become a solid red polyline.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.utils.DoubleUtil;

/**
 * MACDView 专用图形控件
 *
 */
public class MACDView extends View {
    private Paint mPaint;
    private Path mPath;
    private float density = getResources().getDisplayMetrics().density;

    private float strokeWidth = 2;

    private int strokeColor = 0xFFEEEEEE;

    private float mOffset;

    private float max;
    private float min;
    private float totalLineHeight;

    /**
     * Fraction of the view width given to the plot; the remaining width holds the titles and
     * labels on the right.
     */
    private float leftPercent = 0.65f;

    private float titleHeight = 34 * density;

    private String leftTitle = "筹码支撑压力";

    private String rightTitle = "参数值";

    private int titleColor = 0xFF333333;

    private float[] linesValue;

    private float[] baseLinesValue;

    /**
     * Number of point slots that span the plot width; with fewer values the polyline stops short
     * of the divider, and with more it runs past it.
     */
    private int MAX_NUM = 160;

    private int[] linesColor = {0xFFCC0000, 0xFFFF6600, 0xFF0099FF, 0xFF0066FF};

    private String[] linesDesc = {"第二压力位", "第一压力位", "第一支撑位", "第二支撑位"};

    private DashPathEffect mDashPathEffect;


    private float lineTop = 10 * density;

    private float lineBottom = 10 * density;

    /**
     * Each pair is laid out as {max, min}, the order getMaxAndMin writes.
     */
    private float[] BASE_LINES_MAX_AND_MIN = {0, 0};
    private float[] LINES_MAX_AND_MIN = {0, 0};

    public MACDView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPath = new Path();

        mDashPathEffect = new DashPathEffect(new float[]{15, 15}, 0);
    }

    public MACDView(Context context) {
        this(context, null, 0);
    }

    public MACDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Spacing puts point 0 at x=0 and point MAX_NUM-1 on the divider; for a 1000 px wide view
        // that is 650 / 159, about 4.09 px.
        mOffset = getWidth() * leftPercent / (MAX_NUM - 1);

        super.onDraw(canvas);
        canvas.drawColor(0xFFFFFFFF);
        //画边框
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(strokeColor);
        mPaint.setStrokeWidth(strokeWidth);

        canvas.drawRect(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, mPaint);

        //画分割线
        canvas.drawLine(0, titleHeight, getWidth(), titleHeight, mPaint);
        canvas.drawLine(getWidth() * leftPercent, 0, getWidth() * leftPercent, getHeight(), mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(15 * density);//单位像素
        mPaint.setColor(titleColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();

        //画标题
        canvas.drawText(leftTitle, getWidth() * leftPercent / 2, titleHeight / 2 - fm.descent + (fm.bottom - fm.top) / 2, mPaint);
        canvas.drawText(rightTitle, getWidth() * leftPercent + getWidth() * (1 - leftPercent) / 2, titleHeight / 2 - fm.descent + (fm.bottom - fm.top) / 2, mPaint);

        //画点
        if (baseLinesValue == null || linesValue == null || baseLinesValue.length == 0 || linesValue.length == 0)
            return;

        min = linesValue[0];
        max = linesValue[0];

        for (float aLine : linesValue) {
            min = aLine < min ? aLine : min;
            max = aLine > max ? aLine : max;
        }

        for (float aBaseLines : baseLinesValue) {
            min = aBaseLines < min ? aBaseLines : min;
            max = aBaseLines > max ? aBaseLines : max;
        }

        // With positive data this pads the range so extreme points don't touch the margins, e.g.
        // values 10 to 20 give a range of 9.5 to 21.
        max = (float) (max * 1.05);

        min = (float) (min * 0.95);

        // Vertical pixels left for values after the title band and the top and bottom margins.
        totalLineHeight = getHeight() - titleHeight - lineTop - lineBottom;


        if (baseLinesValue != null && baseLinesValue.length > 0) {
            mPaint.setPathEffect(mDashPathEffect);
            mPaint.setTextSize(14 * density);//单位像素
            mPaint.setTextAlign(Paint.Align.LEFT);
            fm = mPaint.getFontMetrics();

            for (int i = 0; i < baseLinesValue.length; i++) {
                // Colors and labels are taken by index, so at most four base values can be drawn.
                mPaint.setColor(linesColor[i]);
                float height = totalLineHeight * baseLinesValue[i] / (max - min);
                // Maps a value to y, where min lands on the bottom margin and max lands
                // totalLineHeight above it; for example, with a 400 px view, a 34 px title and 10
                // px margins, min gives y=390 and max gives y=44.
                canvas.drawLine(0, getHeight() - lineBottom - totalLineHeight * (baseLinesValue[i] - min) / (max - min), getWidth() * leftPercent, getHeight() - lineBottom - totalLineHeight * (baseLinesValue[i] - min) / (max - min), mPaint);
                // The area below the title is split into one equal band per base value, and each
                // label is centered in band i at (i + 0.5) bands.
                canvas.drawText(linesDesc[i] + DoubleUtil.formatFloatDot2(baseLinesValue[i]), getWidth() * leftPercent + 10 * density, titleHeight + (i + 0.5f) * ((getHeight() - titleHeight) / baseLinesValue.length) - fm.descent + (fm.bottom - fm.top) / 2, mPaint);
            }
        }

        if (linesValue != null && linesValue.length > 0) {
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFFFF0000);


            // Clearing the path stops points from the last draw from staying in the new polyline.
            mPath.reset();
            for (int i = 0; i < linesValue.length; i++) {
                if (i == 0) {
                    mPath.moveTo(i * mOffset, getHeight() - lineBottom - totalLineHeight * (linesValue[i] - min) / (max - min));
                } else {
                    mPath.lineTo(i * mOffset, getHeight() - lineBottom - totalLineHeight * (linesValue[i] - min) / (max - min));
                }
            }
            canvas.drawPath(mPath, mPaint);
        }

    }

    public void setData(float[] lines, float[] baseLines) {
        // If either array is null, the data already stored stays in place; the arrays are kept by
        // reference.
        if (baseLines == null || lines == null) return;
        this.linesValue = lines;
        this.baseLinesValue = baseLines;

        // postInvalidate is used so this can be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Folds the array into MAX_AND_MIN in place, starting from the values it already holds, so a
     * {0, 0} start keeps 0 in the range.
     */
    public void getMaxAndMin(float[] MAX_AND_MIN, float[] array) {
        if (array == null) return;
        for (int i = 0; i < array.length; i++) {
            MAX_AND_MIN[0] = MAX_AND_MIN[0] > array[i] ? MAX_AND_MIN[0] : array[i];
            MAX_AND_MIN[1] = MAX_AND_MIN[1] < array[i] ? MAX_AND_MIN[1] : array[i];
        }
    }
}
