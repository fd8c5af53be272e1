/*
 * Draws three line series from the data passed to setData, sharing one value axis, over a date
 * axis with labels and a dashed horizontal grid. setData stores the date list and the three value
 * lists and rounds their combined range to a grid step through caclYStartZero. It then posts a
 * task that sizes the left label column and the plot width before redrawing. onSizeChanged fixes
 * the vertical layout from the inherited height. onDraw draws the axes first and the series on
 * top, reading the layout fields that these methods leave behind.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.module.v4.LookChinaLineEntity;
import com.belderix.utils.FontUtils;
import com.belderix.utils.ScreenUtil;

import java.util.List;

public class LookChinaLineView extends BaseView {
    /**
     * Dash of 3*density on and 3*density off; density is read in field initializers, which run
     * after BaseView's constructor returns, so it must be set by then.
     */
    private PathEffect pathEffect = new DashPathEffect(new float[]{3 * density, 3 * density}, 0);

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private final float dashLineWidth = density / 2;
    private final float otherLineWidth = density / 2;

    private float scale = 1.1f;
    private int m1Color = 0xff1e82d2;
    private int m2Color = 0xffea262a;
    private int huShenColor = 0xff333333;
    private int textColor = 0xff666666;
    private int dashLineColor = 0xffa4d2f3;
    private int kdLineColor = 0xff666666;
    private int valueTextSize = (int) (11 * density);
    private int nameTextSize = (int) (7 * density);
    /**
     * Four grid intervals give five horizontal grid lines, because drawXYAlias loops from 0 to
     * this count inclusive.
     */
    private final int LEFT_Y_ALIAS_COUNT = 4;
    private float kdPadding = 7 * density;
    private final float xAliasOffset = 4 * density;
    private final Path m1Path = new Path();
    private final Path m2Path = new Path();
    private final Path huShenPath = new Path();

    /**
     * The three series are read index by index up to date.size() in drawLines, so each needs at
     * least as many entries as date.
     */
    List<String> date;
    List<Float> szzs;
    List<Float> hs300;
    List<Float> lookChina;

    /**
     * Layout state is written by onSizeChanged, caclYStartZero and the task posted from setData,
     * and read on every draw.
     */
    private float totalYAliasHeight;
    private float yLeftAliasItemHeight;
    private float topPadding;
    private float bottomPadding;
    private float yLeftMaxValue;
    private float yLeftMinValue;
    private float yStartZero;
    private float yLeftAliasItemValue;
    private float xStart;
    private float totalXAliasWidth;
    /**
     * Starts at 1 and is set to date.size() by setData, so for the current data quotient is 1 and
     * mod is 0.
     */
    private int monthsOfFiveYear = 1;
    private Paint mPaint;
    /**
     * Recomputed in each onDraw before drawXYAlias and drawLines use them.
     */
    private int quotient;
    private int mod;

    public LookChinaLineView(Context context) {
        this(context, null);
    }

    public LookChinaLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LookChinaLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke paint shared by the three series; drawLines changes only its colour between
        // paths.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStrokeWidth(dashLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        kdTextPaint.setColor(textColor);
        // Software rendering for this view keeps the DashPathEffect on the grid lines drawn with
        // drawLine.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With wrap_content the height resolves to 0, so the layout has to give this view a fixed
        // height.
        int defaultHeight = (int) (0);
        int defaultWidth = (int) (ScreenUtil.getScreenWidth());
        int height = View.resolveSize(defaultHeight, heightMeasureSpec);
        int width = View.resolveSize(defaultWidth, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topPadding = 5 * density;
        // Bottom space holds the date labels: one digit-line height plus kdPadding.
        bottomPadding = FontUtils.measureTextHeight("0123456789.", nameTextSize) + kdPadding;
        totalYAliasHeight = height - topPadding - bottomPadding;
        yLeftAliasItemHeight = totalYAliasHeight / LEFT_Y_ALIAS_COUNT;

        // yStartZero depends on totalYAliasHeight, so it must be recomputed whenever the size
        // changes.
        caclYStartZero();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (date == null || date.size() == 0) {
            return;
        }
        quotient = date.size() / monthsOfFiveYear;
        mod = date.size() % monthsOfFiveYear;
        drawXYAlias(canvas);
        drawLines(canvas);
    }

    private void drawLines(Canvas canvas) {
        m1Path.reset();
        m2Path.reset();
        huShenPath.reset();
        float totalOfFiveYear = totalXAliasWidth / monthsOfFiveYear;
        // With 10 dates and 500 px of plot width the step is 50, so points fall at xStart,
        // xStart+50, and so on up to xStart+450.
        float xItemWidth = totalOfFiveYear / (quotient + (mod == 0 ? 0 : 1));
        float dx = xStart;
        // Value units per pixel; a value v is drawn v / yItemValue pixels above the zero line
        // yStartZero.
        float yItemValue = (yLeftMaxValue - yLeftMinValue) / totalYAliasHeight;
        m1Path.moveTo(dx, yStartZero - getHeightByValue(szzs.get(0), yItemValue));
        m2Path.moveTo(dx, yStartZero - getHeightByValue(lookChina.get(0), yItemValue));
        huShenPath.moveTo(dx, yStartZero - getHeightByValue(hs300.get(0), yItemValue));
        for (int i = 1; i < date.size(); i++) {
            dx += xItemWidth;
            m1Path.lineTo(dx, yStartZero - getHeightByValue(szzs.get(i), yItemValue));
            m2Path.lineTo(dx, yStartZero - getHeightByValue(lookChina.get(i), yItemValue));
            huShenPath.lineTo(dx, yStartZero - getHeightByValue(hs300.get(i), yItemValue));
        }
        mPaint.setColor(m1Color);
        canvas.drawPath(m1Path, mPaint);
        mPaint.setColor(m2Color);
        canvas.drawPath(m2Path, mPaint);
        mPaint.setColor(huShenColor);
        canvas.drawPath(huShenPath, mPaint);
    }

    private void drawXYAlias(Canvas canvas) {
        linePaint.setStrokeWidth(otherLineWidth);
        linePaint.setColor(dashLineColor);
        linePaint.setStyle(Paint.Style.FILL);

        kdTextPaint.setTextSize(valueTextSize);
        kdTextPaint.setTextAlign(Paint.Align.CENTER);

        //绘制X轴
        int xAliasSize = date.size() / monthsOfFiveYear + 1 + (mod == 0 ? 0 : 1);
        // With quotient 1 and mod 0, xAliasSize is 2 and the step spans the whole plot width, so
        // only the first and last dates are labelled.
        float xItemWidth = totalXAliasWidth / (xAliasSize - 1);
        float firstTextWidth = 0;
        if (!date.isEmpty()) {
            firstTextWidth = kdTextPaint.measureText(date.get(0)) / 2;
        }
        for (int i = 0; i < xAliasSize; i++) {
            float dx = xStart + xItemWidth * i;
            String display;
            if (i == 0) {
                display = date.get(monthsOfFiveYear * i);
                // Labels are centre-aligned, so shifting by half the first label's width puts its
                // left edge on xStart.
                canvas.drawText(display, dx + firstTextWidth, height - 3, kdTextPaint);
            } else if (i == xAliasSize - 1) {
                // With i = 1 this is index monthsOfFiveYear - 1, the last date; it is shifted left
                // so its right edge ends at the plot's right edge.
                display = date.get((monthsOfFiveYear - 1) * i);
                canvas.drawText(display, dx - firstTextWidth, height - 3, kdTextPaint);
            } else {
                display = date.get(monthsOfFiveYear * i);
                canvas.drawText(display, dx, height - 3, kdTextPaint);
            }
        }


        //绘制Y轴
        kdTextPaint.setTextSize(valueTextSize);
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);

        float startY = topPadding;
        float endY = topPadding;
        float startX;
        float stopX;

        linePaint.setColor(dashLineColor);
        float yItemValue = getValueHeightScaling();
        for (int i = 0; i <= LEFT_Y_ALIAS_COUNT; i++) {
            startY = topPadding + yLeftAliasItemHeight * i;
            endY = startY;

            linePaint.setStrokeWidth(otherLineWidth);

            // Converts the line's distance above the zero line back to a value: with max 120, min
            // -40 and 400 px, lines at 0, 100, 200, 300 and 400 px below topPadding read 120, 80,
            // 40, 0 and -40.
            int value = Math.round(getValueByHeight(yStartZero - startY, yItemValue));
            canvas.drawText(value + "", xStart - kdPadding, FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()) + startY, kdTextPaint);

            // The grid line that falls on the value 0 is drawn solid and the others dashed;
            // rounding both sides to whole pixels lets them match despite float error.
            if (Math.round(yStartZero) != Math.round(startY)) {
                linePaint.setStrokeWidth(dashLineWidth);
                linePaint.setPathEffect(pathEffect);
            } else {
                linePaint.setPathEffect(null);
            }
            canvas.drawLine(xStart, startY, totalXAliasWidth + xStart, startY, linePaint);
        }
        linePaint.setPathEffect(null);
        linePaint.setStrokeWidth(otherLineWidth);
        linePaint.setColor(kdLineColor);
        linePaint.setStyle(Paint.Style.FILL);

        stopX = xStart + otherLineWidth / 2;
        // Short ticks of length xAliasOffset stick out left of the axis at the top and at the last
        // grid line; after the loop, endY holds that last grid line's y.
        startX = stopX - xAliasOffset;
        canvas.drawLine(startX, topPadding, stopX, topPadding, linePaint);
        canvas.drawLine(startX, endY, stopX, endY, linePaint);

        canvas.drawLine(xStart, topPadding, xStart, height - bottomPadding, linePaint);
    }

    /**
     * A null argument keeps the previous data.
     */
    public void setData(LookChinaLineEntity.BodyBean list) {
        if (list == null) {
            return;
        }
        date = list.getDate();
        szzs = list.getSzzs();
        hs300 = list.getHs300();
        lookChina = list.getLookChina();
        caclYStartZero();
        // Set after caclYStartZero, which does not read it.
        monthsOfFiveYear = date.size();
        //左边Y轴值的宽度
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so that width is read after layout; the label column is sized for the
                // wider of the integer max and min labels.
                int left = FontUtils.measureTextWidth((int) yLeftMaxValue + "", valueTextSize);
                int right = FontUtils.measureTextWidth((int) yLeftMinValue + "", valueTextSize);
                left = Math.max(left, right);
                xStart = left + kdPadding + xAliasOffset;
                // The same label width is kept free on the right too: with a 20 px label, density
                // 2 and width 720, xStart is 42 and the plot is 644 px wide.
                totalXAliasWidth = width - xStart - kdPadding - left;
                invalidate();
            }
        });
    }

    private void caclYStartZero() {
        if (date == null || date.size() == 0) {
            // With no data, zero sits one grid line above the bottom.
            yStartZero = (totalYAliasHeight + topPadding - yLeftAliasItemHeight);
            return;
        }
        float[] leftRes = getLeftMaxAndMinValue();
        yLeftMaxValue = leftRes[0];
        yLeftMinValue = leftRes[1];
        // Zero lies max/scale pixels below the top: max 120 at 0.4 units per pixel puts it 300 px
        // down.
        yStartZero = topPadding + getHeightByValue(yLeftMaxValue, getValueHeightScaling());
    }

    private float getValueHeightScaling() {
        return (yLeftMaxValue - yLeftMinValue) / totalYAliasHeight;
    }

    private float getHeightByValue(float value, float yItemValue) {
        return value / yItemValue;
    }

    private float getValueByHeight(float height, float yItemValue) {
        return height * yItemValue;
    }

    /**
     * 获取左边Y轴的最大值、最小值
     *
     * @return 长度为2的数组
     * [0] 左边Y轴的最大值
     * [1] 左边Y轴的最小值
     */
    private float[] getLeftMaxAndMinValue() {
        float[] result = new float[2];
        if (date == null || date.size() == 0) {
            return result;
        }
        if (szzs != null && !szzs.isEmpty()) {
            // Seeded from the first szzs value; if szzs is null or empty the seed stays {0, 0}, so
            // 0 is always inside the range.
            result[0] = result[1] = szzs.get(0);
        }
        findMaxAndMin(szzs, result);
        findMaxAndMin(lookChina, result);
        findMaxAndMin(hs300, result);
        int yLineCount = 5;
        // Range 113 to -35 gives 37 per interval, which rounds up to 40, so the axis becomes 120
        // to -40; a step of 0 leaves the range as it is.
        float itemValue = (result[0] - result[1]) / (yLineCount - 1);//计算出每条Y轴线代表的值
        float itemNewValue = becomeAnIntegerMultipleOfAnotherNumber(itemValue, yLineCount);//计算代表绝对正值或者0值
        if (itemNewValue != 0) {
            result[0] = (float) (Math.ceil(result[0] / itemNewValue) * itemNewValue);
            result[1] = (float) (Math.floor(result[1] / itemNewValue) * itemNewValue);
        }
        return result;
    }

    /**
     * Moves src away from zero to the next multiple of anotherNumber: 37 with 5 gives 40 and -37
     * gives -40, while exact multiples such as 35 stay as they are.
     */
    private float becomeAnIntegerMultipleOfAnotherNumber(float src, float anotherNumber) {
        if (anotherNumber == 0) {
            return src;
        }
        anotherNumber = Math.abs(anotherNumber);
        if (src % anotherNumber != 0) {
            float multiple = src / anotherNumber;
            if (multiple > 0) {//往上取整
                multiple = (int) (multiple + 1);
            } else {//往下取整
                multiple = (int) (multiple - 1);
            }
            return anotherNumber * multiple;
        }
        return src;
    }

    /**
     * Widens the given bounds in place, so the results carry over across the three series; a null
     * or empty list leaves them as they were.
     */
    private void findMaxAndMin(List<Float> floats, float[] maxAndMin) {
        if (floats == null || floats.isEmpty()) {
            return;
        }
        float max = maxAndMin[0];
        float min = maxAndMin[1];
        for (int i = 0; i < floats.size(); i++) {
            if (floats.get(i) > max) {
                max = floats.get(i);
            }
            if (floats.get(i) < min) {
                min = floats.get(i);
            }
        }
        maxAndMin[0] = max;
        maxAndMin[1] = min;
    }
}
