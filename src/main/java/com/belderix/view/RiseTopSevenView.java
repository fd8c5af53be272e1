/*
 * Draws a bar chart of percentage values around a shared zero line, one slot per value, and passes
 * taps on a bar to a listener. setData stores parallel lists of values, names and codes and
 * requests layout. onSizeChanged derives margins from text sizes and onMeasure derives the slot
 * width. onDraw finds the value range, places the zero line, then draws the bars and axes and
 * rebuilds one tap region per bar in bar order. Width, height, density and the region list come
 * from the base class.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.FontUtils;

import java.util.List;

public class RiseTopSevenView extends BaseRegionClickView {
    private float xStart, yStart;
    private float barSpaceWidth, barTopPadding, barTotalHeight, barBottomPadding;
    private float halfBarWidth;

    private final int barUpColor = 0xff1ea0e3;
    private final int barDownColor = 0xff1aae52;
    /**
     * Used only for the first bar, whatever the sign of its value.
     */
    private final int specialBarColor = 0xfffed33e;
    private final int barBgColor = 0xfff5f5f5;
    private final int textColor = 0xff666666;

    /**
     * Sizes scale with density: at density 3 the text is 27 px, each offset 12 px and kdPadding 24
     * px.
     */
    private int textSize = (int) (9 * density);
    float xAliasOffset = 4 * density;
    float yAliasOffset = 4 * density;
    private float kdPadding = 8 * density;
    float barTextSpace = 4 * density;

    private Paint mPaint;
    private TextPaint mTextPaint;

    /**
     * Parallel lists: value i is drawn above name i. Drawing requires codes to be non-null, though
     * nothing here reads it.
     */
    private List<Float> colValues;
    private List<String> colNames, codes;
    private List<IndustryTenYearsGrowthEntity> col;

    private OnItemClickListener mOnItemClickListener;

    public RiseTopSevenView(Context context) {
        this(context, null);
    }

    public RiseTopSevenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiseTopSevenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultHeight = View.resolveSize(0, heightMeasureSpec);
        int defaultWidth = View.resolveSize(0, widthMeasureSpec);

        // The width to the right of the axis is split into 8 slots, and each bar is 30/42 of a
        // slot wide. With 800 px after xStart, a slot is 100 px and halfBarWidth is about 35.7 px.
        barSpaceWidth = (defaultWidth - xStart) / 8;
        halfBarWidth = barSpaceWidth / 42 * 30 / 2;
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The left margin fits a "0" label plus padding. The top margin fits the value labels
        // drawn above the bars, and the bottom margin fits the name labels under them.
        xStart = FontUtils.measureTextWidth("0", textSize) + kdPadding;
        barTopPadding = FontUtils.measureTextHeight("0123456789", textSize) + barTextSpace;
        barBottomPadding = FontUtils.measureTextHeight("大盘", textSize) + kdPadding;
        barTotalHeight = height - barTopPadding - barBottomPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isValid()) {
            float[] MAX_MIN = getMaxMinValue();
            float maxValue = MAX_MIN[0];
            float minValue = MAX_MIN[1];
            if (maxValue == minValue) {
                maxValue = 1;
            }
            // yStart is the zero line. max is never below 0 and min never above 0, so with max 10,
            // min -5 and a plot height of 150 it sits 100 px below the top padding. If every value
            // is 0, max is taken as 1, so the zero line sits at the bottom of the plot.
            yStart = barTopPadding + barTotalHeight * maxValue / (maxValue - minValue);

            // Regions are rebuilt on every draw and added in bar order, so region i always belongs
            // to bar i.
            clickRegions.clear();
            drawBar(canvas, maxValue, minValue);
            drawXYAlias(canvas, maxValue, minValue);
        }
    }

    private void drawBar(Canvas canvas, float maxValue, float minValue) {
        for (int i = 0; i < colValues.size(); i++) {
            // Each column first draws a grey track from the top margin down to the zero line, with
            // the value label just above the track.
            RectF rectF = new RectF();
            mPaint.setColor(barBgColor);
            rectF.bottom = yStart;
            rectF.top = barTopPadding;
            // Bar i is centred in slot i: with xStart 30 and a 100 px slot, bar 0 is centred at x
            // 80.
            rectF.left = xStart + (0.5f + i) * barSpaceWidth - halfBarWidth;
            rectF.right = rectF.left + halfBarWidth * 2;
            canvas.drawRect(rectF, mPaint);

            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(textColor);
            canvas.drawText(DoubleUtil.formatDoubleDot2(colValues.get(i)) + "%", (rectF.left + rectF.right) / 2, rectF.top - barTextSpace, mTextPaint);

            mPaint.setColor(i == 0 ? specialBarColor : colValues.get(i) > 0 ? barUpColor : barDownColor);
            // Positive values grow up from the zero line; zero and negative values grow down, with
            // the old bottom as their top. With top margin 20, plot 150, max 10 and min -5, value
            // 4 gives a top of 80 and value -5 gives a bottom of 170.
            if (colValues.get(i) > 0) {
                rectF.top = barTopPadding + barTotalHeight * (maxValue - colValues.get(i)) / (maxValue - minValue);
            } else {
                rectF.top = rectF.bottom;
                rectF.bottom = barTopPadding + barTotalHeight * (maxValue - colValues.get(i)) / (maxValue - minValue);
            }
            canvas.drawRect(rectF, mPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(textColor);
            canvas.drawText(colNames.get(i), (rectF.left + rectF.right) / 2, height - barTextSpace, mTextPaint);
            // The tap region spans the whole column down to the view's bottom, so a tap on the
            // name label counts for the bar as well.
            rectF.bottom = height;
            rectF.top = barTopPadding;
            clickRegions.add(rectF);
        }
    }

    /**
     * Draws the zero line, the vertical axis, a tick under each slot boundary, the "0" label and
     * short ticks on the axis every sixth of the plot height.
     */
    private void drawXYAlias(Canvas canvas, float maxValue, float minValue) {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        kdTextPaint.setTextSize(textSize);
        kdTextPaint.setColor(textColor);

        linePaint.setColor(0xff000000);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(xStart, yStart, width, yStart, linePaint);
        canvas.drawLine(xStart, barTopPadding, xStart, height - barBottomPadding, linePaint);

        for (int i = 0; i < colValues.size(); i++) {
            // The tick after the last bar is moved 1 px left. When all 8 slots are filled, that
            // tick would otherwise land on the view's right edge.
            float x = xStart + (i + 1) * barSpaceWidth - (i == colValues.size() - 1 ? 1 : 0);
            canvas.drawLine(x, yStart, x, yStart + yAliasOffset, linePaint);
        }

        canvas.drawText("0", xStart - kdPadding, yStart + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);

        // Only when no value is negative does an extra tick mark the zero line on the axis.
        if (minValue == 0) {
            canvas.drawLine(xStart - xAliasOffset, yStart, xStart, yStart, linePaint);
        }

        float itemHeight = barTotalHeight / 6;
        // Counts the whole sixths of plot height above zero. With max 10 and min -5 this is
        // floor(4) = 4, so i runs from -1 to 4: one tick below zero, one at zero and four above.
        int aboveCount = (int) Math.floor(6 * maxValue / (maxValue - minValue));

        for (int i = 1 - (6 - aboveCount); i < aboveCount + 1; i++) {
            float y = yStart - i * itemHeight;
            canvas.drawLine(xStart - xAliasOffset, y, xStart, y, linePaint);
        }
    }

    /**
     * Drawing requires non-empty value and name lists of the same size; otherwise the view draws
     * nothing.
     */
    private boolean isValid() {
        return colValues != null
                && colNames != null
                && codes != null
                && colValues.size() != 0
                && colValues.size() == colNames.size();
    }

    public void setData(List<Float> colValues, List<String> colNames, List<String> codes) {
        // The lists are stored by reference and read again on every draw.
        this.colValues = colValues;
        this.colNames = colNames;
        this.codes = codes;
        requestLayout();
    }

    /**
     * Both start at 0, so max is never below 0 and min never above 0. Values 3, -2 and 5 give {5,
     * -2}.
     */
    private float[] getMaxMinValue() {
        float max = 0, min = 0;
        for (int i = 0; i < colValues.size(); i++) {
            if (colValues.get(i) > max) {
                max = colValues.get(i);
            } else if (colValues.get(i) < min) {
                min = colValues.get(i);
            }
        }
        return new float[]{max, min};
    }

    @Override
    void onBarClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
