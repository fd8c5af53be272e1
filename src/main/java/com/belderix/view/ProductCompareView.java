/*
 * Draws a line chart that compares a "self" float series with an industry series on one shared
 * vertical scale, each as a stroked line over a translucent filled area. Around the plot it adds
 * max and min labels on the y axis, an optional zero tick, the first and last column names under
 * the x axis, and a two-entry legend. setData stores the arrays and schedules a redraw. onDraw
 * then computes the scale with getMaxAndMin, derives the plot origin and column spacing from the
 * widest y label, and calls the draw helpers in a fixed order, since they share one Paint and one
 * TextPaint that each step reconfigures.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.utils.DoubleUtil;

public class ProductCompareView extends View {

    public static final int BAR_CENTER = 0;
    public static final int BAR_LEFT = 1;
    private final float density;
    /**
     * Point count, taken from industryValues on each draw. Column spacing divides by MAX_NUM - 1,
     * so the self series is laid out on the industry series' grid.
     */
    private int MAX_NUM;
    /**
     * Shared scale set by getMaxAndMin. A value v maps to y = startY + yHeight * (max - v) / (max
     * - min), so max lands at startY and min at the plot bottom.
     */
    private float min;
    private float max;
    private String columnNames[];
    private float industryValues[];
    private float selfValues[];
    //控件内左边的X坐标和Y坐标
    private float startX;
    private float startY;
    //绘制的坐标点部分最长的x长度值
    private float xWidth;
    //绘制区域的最大Y值
    private float yHeight;
    //相邻两条竖线的距离
    private float itemWidth;
    /**
     * KD_WIDTH is the length of the y-axis tick stub and KD_PADDING the gap between a
     * right-aligned y label and the tick's left end; both are 4dp.
     */
    private float KD_WIDTH;
    private float KD_PADDING;

    private String maxStr = "";
    private String minStr = "";

    private Rect mBounds;

    private TextPaint mTextPaint;
    private Paint mPaint;
    private float textSize;

    private int innerPadding;

    private String selfName = "电器设备";
    private String industryStr = "大盘指数";

    /**
     * ARGB colors. The shadow colors have alpha 0x55, so both filled areas stay partly visible
     * where they overlap.
     */
    int industryColor = 0xFFD59932;
    int selfColor = 0xFF089FE6;

    int industryShadowColor = 0x55E4ECE7;
    int selfShadowColor = 0x55E6F5FC;
    /**
     * Set by getMaxAndMin: true unless the industry series rises above the self series' peak.
     * onDraw uses it to decide which series to paint first.
     */
    private boolean isSelfHigh;
    /**
     * When true, a % suffix is appended to every y-axis label, including the zero label.
     */
    private boolean isPercent;

    /**
     * BAR_CENTER (the default 0) or BAR_LEFT selects the legend layout; any other value draws no
     * legend.
     */
    private int barType;

    public ProductCompareView(Context context) {
        this(context, null);
    }

    public ProductCompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        density = getResources().getDisplayMetrics().density;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textSize = 10 * density;
        mTextPaint.setTextSize(textSize);
        mBounds = new Rect();

        innerPadding = (int) (2 * density);
        KD_WIDTH = 4 * density;
        KD_PADDING = 4 * density;
        // The plot height is a fixed 181dp rather than the measured height. getDefaultHeight adds
        // 45dp below it for the column names and legend.
        yHeight = 181 * density;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Asks for 720 px by yHeight + 45dp. resolveSize keeps that under UNSPECIFIED, caps it
        // under AT_MOST and replaces it under EXACTLY. With density 2 the wanted height is 362 +
        // 90 = 452 px.
        int width = resolveSize(360 * 2, widthMeasureSpec);
        int height = resolveSize(getDefaultHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setData has supplied both arrays and a non-empty self series.
        if (!isValueValid()) {
            return;
        }

        MAX_NUM = (industryValues).length;

        getMaxAndMin();
        // fontWidth ends as the wider of the max and min labels, so both labels fit left of the y
        // axis.
        mTextPaint.getTextBounds(maxStr, 0, maxStr.length(), mBounds);
        float fontWidth = mBounds.width();

        mTextPaint.getTextBounds(minStr, 0, minStr.length(), mBounds);
        if(fontWidth > mBounds.width()){

        }else{
            fontWidth = mBounds.width();
        }

        //获取控件中画竖条的x轴的左端点坐标值，也是Y轴
        startX = KD_WIDTH + fontWidth + KD_PADDING + getPaddingLeft() + innerPadding;
        // Example with density 2, zero padding and a 40 px widest label: startX = 8 + 40 + 8 + 0 +
        // 4 = 60 and startY = 4. On a 720 px view, xWidth = 720 - 60 - 4 = 656, and 5 industry
        // values give itemWidth 164.
        startY = getPaddingTop() + innerPadding;
        //绘制的坐标点部分最长的x长度值
        xWidth = getWidth() - startX - getPaddingRight() - innerPadding;
        //绘制的竖条的相隔距离
        itemWidth = xWidth / (MAX_NUM - 1);

        drawYAXisKD(canvas);
        // The series with the higher peak is filled first, so the other series' area and line are
        // painted over it.
        if (isSelfHigh) {
            drawLine(canvas, selfValues, selfColor, selfShadowColor);
            drawLine(canvas, industryValues, industryColor, industryShadowColor);
        } else {
            drawLine(canvas, industryValues, industryColor, industryShadowColor);
            drawLine(canvas, selfValues, selfColor, selfShadowColor);
        }
        // Axes are drawn after both filled areas so they stay on top.
        drawXYAxis(canvas);

        // Column names use 9dp text. mBounds is measured from maxStr, so both names share one
        // baseline 11dp plus that text height below the plot. columnNames must hold at least one
        // entry; the last one is right-aligned under the last industry point.
        mTextPaint.setTextSize(9 * density);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.getTextBounds(maxStr,0,maxStr.length(),mBounds);
        mTextPaint.setTextAlign(Align.LEFT);
        canvas.drawText(columnNames[0], startX, startY + yHeight + 11 * density + mBounds.height(), mTextPaint);
        mTextPaint.setTextAlign(Align.RIGHT);
        canvas.drawText(columnNames[columnNames.length - 1], startX + (industryValues.length-1) * itemWidth,
                startY + yHeight + 11 * density + mBounds.height(), mTextPaint);

        // Each legend entry is a 9dp by 5dp swatch whose top is 34dp below the plot, followed 5dp
        // later by its name in 12dp text. For BAR_CENTER the industry entry starts 15dp right of
        // the plot's centre. The self swatch's right edge is at center - 15dp - nameWidth - 5dp,
        // so the self name ends 15dp left of the centre.
        if (barType == BAR_CENTER) {
            mTextPaint.setTextSize(12 * density);
            mTextPaint.setColor(industryColor);
            mTextPaint.getTextBounds(industryStr,0,industryStr.length(),mBounds);
            mTextPaint.setTextAlign(Align.LEFT);
            Rect rect = new Rect();
            rect.left = (int) (startX + xWidth / 2 + 15 * density);
            rect.right = (int) (rect.left + 9 * density);
            rect.top = (int) (startY + yHeight + 34 * density);
            rect.bottom = (int) (rect.top + 5 * density);
            canvas.drawRect(rect, mTextPaint);
            canvas.drawText(industryStr, rect.right + 5 * density,
                    startY + yHeight + 29 * density + mBounds.height(), mTextPaint);

            mTextPaint.setColor(selfColor);
            mTextPaint.getTextBounds(selfName,0,selfName.length(),mBounds);
            rect.right = (int) (startX + xWidth / 2 - 15 * density - mBounds.width() - 5 * density);
            rect.left = (int) (rect.right - 9 * density);
            canvas.drawRect(rect, mTextPaint);
            canvas.drawText(selfName, rect.right + 5 * density,
                    startY + yHeight + 29 * density + mBounds.height(), mTextPaint);
        } else if (barType == BAR_LEFT) {
            mTextPaint.setTextSize(12 * density);
            mTextPaint.setTextAlign(Align.LEFT);
            Rect rect = new Rect();

            mTextPaint.setColor(selfColor);
            mTextPaint.getTextBounds(selfName,0,selfName.length(),mBounds);
            rect.top = (int) (startY + yHeight + 34 * density);
            rect.bottom = (int) (rect.top + 5 * density);
            rect.left = (int) (startX);
            rect.right = (int) (rect.left + 9 * density);
            canvas.drawRect(rect, mTextPaint);
            canvas.drawText(selfName, rect.right + 5 * density,
                    startY + yHeight + 29 * density + mBounds.height(), mTextPaint);

            mTextPaint.setColor(industryColor);
            mTextPaint.getTextBounds(selfName,0,selfName.length(),mBounds);
            rect.left = (int) (rect.right + mBounds.width() + 10 * density);
            rect.right = (int) (rect.left + 9 * density);
            canvas.drawRect(rect, mTextPaint);
            canvas.drawText(industryStr, rect.right + 5 * density,
                    startY + yHeight + 29 * density + mBounds.height(), mTextPaint);
        }
    }

    /**
     * Builds two paths over the same points. pathLine starts at the bottom-right corner, runs
     * along the plot bottom to startX, passes through every point, and close() joins the last
     * point back to the start, giving a filled area. pathLinShadow joins only the points and is
     * stroked in lineColor over the fill. Example with max 3, min -2 and yHeight 362 px: a value
     * of 0 sits 362 * 3 / 5 = 217.2 px below startY.
     */
    private void drawLine(Canvas canvas, float lines[], int lineColor, int shadowColor) {
        int len = lines.length;
        Path pathLine = new Path();
        pathLine.moveTo(startX + (len - 1) * itemWidth, startY + yHeight);
        pathLine.lineTo(startX, startY + yHeight);
        Path pathLinShadow = new Path();
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                pathLinShadow.moveTo(startX, startY + yHeight * (max - lines[0]) / (max - min));
            } else {
                pathLinShadow.lineTo(startX + (i) * itemWidth, startY + yHeight * (max - lines[i]) / (max - min));
            }
            pathLine.lineTo(startX + (i) * itemWidth, startY + yHeight * (max - lines[i]) / (max - min));
        }
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(shadowColor);
        pathLine.close();
        canvas.drawPath(pathLine, mPaint);

        mPaint.setStrokeWidth(density * 1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(lineColor);
        canvas.drawPath(pathLinShadow, mPaint);
    }

    /**
     * 绘制X轴和Y轴
     *
     * @param canvas
     */
    private void drawXYAxis(Canvas canvas) {
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.BLACK);
        // (max - min) / (max - min) is 1 whenever max differs from min, so the x axis lies along
        // the plot bottom at the min level, not at zero.
        canvas.drawLine(startX, startY + (max - min) / (max - min) * yHeight,
                startX + xWidth, startY + (max - min) / (max - min) * yHeight, mPaint);
        canvas.drawLine(startX, startY, startX, startY + yHeight, mPaint);
    }

    /**
     * 绘制Y轴刻度
     *
     * @param canvas 画布
     */
    private void drawYAXisKD(Canvas canvas) {
        mPaint.setStrokeWidth(1);
        mPaint.setColor(0xff000000);

        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(0xff000000);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);

        // The max label's baseline is pushed down by its own height so its top lines up with
        // startY; the min label's baseline sits on the plot bottom.
        mTextPaint.getTextBounds(maxStr, 0, maxStr.length(), mBounds);
        canvas.drawText(maxStr, startX - KD_WIDTH - KD_PADDING, startY + mBounds.height(),
                mTextPaint);
        canvas.drawText(minStr, startX - KD_WIDTH - KD_PADDING,
                startY + yHeight, mTextPaint);
        //正负数都有,且中间位置可以画线(即差值不能相差太大)
        if (min < 0 && max > 0 && Math.max(Math.abs(min), Math.abs(max))
                / Math.min(Math.abs(min), Math.abs(max)) < 10) {
            // Example: min -2 and max 3 give 3 / 2 = 1.5 < 10, so a tick and a 0.00 label are
            // drawn at startY + yHeight * 3 / 5. Min -0.2 with max 5 gives 25, and neither is
            // drawn.
            canvas.drawLine(startX - KD_WIDTH, startY + yHeight * max / (max - min),
                    startX, startY + yHeight * max / (max - min), mPaint);
            canvas.drawText("0.00" + (isPercent ? "%" : ""), startX - KD_WIDTH - KD_PADDING,
                    startY + yHeight * max / (max - min), mTextPaint);
        }
    }
    /**
     * Both scans write into one array seeded with {0, 0}, so max is never below 0 and min never
     * above 0, which keeps zero inside the range. Example: self {1, 3} and industry {-2, 2} give
     * tempMax 3, max 3 and min -2, and isSelfHigh is true because a tie favours self.
     */
    protected void getMaxAndMin() {
        float LINE_MAX_AND_MIN[] = new float[]{0, 0};
        getMaxAndMin(LINE_MAX_AND_MIN, selfValues);
        float tempMax = LINE_MAX_AND_MIN[0];
        getMaxAndMin(LINE_MAX_AND_MIN, industryValues);
        max = LINE_MAX_AND_MIN[0];
        if (tempMax < max) {
            isSelfHigh = false;
        } else {
            isSelfHigh = true;
        }
        min = LINE_MAX_AND_MIN[1];
        maxStr = DoubleUtil.formatFloatDot2(max) + (isPercent ? "%" : "");
        minStr = DoubleUtil.formatFloatDot2(min) + (isPercent ? "%" : "");
    }

    /**
     * Folds the array into MAX_AND_MIN[0] as a running max and MAX_AND_MIN[1] as a running min; a
     * null array leaves both untouched.
     */
    private void getMaxAndMin(float[] MAX_AND_MIN, float array[]) {
        if(array == null){
            return;
        }
        for (int i =0; i < array.length; i++) {
            MAX_AND_MIN[0] = MAX_AND_MIN[0] > array[i] ? MAX_AND_MIN[0] : array[i];
            MAX_AND_MIN[1] = MAX_AND_MIN[1] < array[i] ? MAX_AND_MIN[1] : array[i];
        }
    }

    private boolean isValueValid() {
        return selfValues != null && industryValues != null && selfValues.length > 0;
    }

    private int getDefaultHeight() {
        return (int) (yHeight + 45 * density);
    }

    /**
     * Also sets the legend layout and industry name. The four-argument overload keeps the previous
     * barType and industryStr, which start as BAR_CENTER and the initial label.
     */
    public void setData(int barType ,float[] selfValues, float[] industryValues, String[] columnNames, String selfName ,String industryStr) {
        this.barType = barType;
        this.industryStr =  industryStr;
        this.setData(selfValues, industryValues, columnNames, selfName);
    }

    /**
     * @param selfValues     本产品在某一段时间内各天的值
     * @param industryValues 行业产品在某一段时间内各天的值
     * @param columnNames    x坐标上时间字段值
     * @param selfName    自己的名字
     */
    public void setData(float[] selfValues, float[] industryValues, String[] columnNames, String selfName) {
        // The arrays are kept by reference, so later changes by the caller show on the next
        // redraw. postInvalidate schedules that redraw and may be called off the UI thread.
        this.selfValues = selfValues;
        this.industryValues = industryValues;
        this.columnNames = columnNames;
        this.selfName = selfName;
        postInvalidate();
    }
}
