/*
 * Draws a line chart of an M1M2Entity list: the M1 and M2 series are scaled against a left axis
 * and the Hs series against a right axis, with x-axis ticks every 60 entries. setData stores the
 * list and derives each axis maximum from the largest absolute value times 1.1, along with the
 * value of each tick step. It then posts a runnable that sizes the plot width from the label
 * widths and invalidates. onSizeChanged fixes the vertical layout. onDraw skips empty data,
 * computes the 60-entry block counts, draws the axes and then the three paths; both drawing steps
 * read those counts.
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

import com.belderix.module.M1M2Entity;
import com.belderix.utils.DateUtils;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.FontUtils;
import com.belderix.utils.ScreenUtil;

import java.util.Date;
import java.util.List;

public class M1M2LineView extends BaseView {

    // 初始值
    private PathEffect pathEffect = new DashPathEffect(new float[]{3 * density, 3 * density}, 0);

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final float dashLineWidth = density;//虚线宽度
    private final float otherLineWidth = density;//一般线宽度

    /**
     * 计算的时候，取原数值的1.1倍
     */
    private float scale = 1.1f;

    private int m1Color = 0xFF089FE6;//图例中的M1
    private int m2Color = 0xFFFFC24F;//图例中的M2
    private int huShenColor = 0xFF333333;//图例中的沪深300
    private int textColor = 0xFF666666;
    private int dashLineColor = 0xFFE4F2FB;
    private int kdLineColor = 0xFF666666;
    //文字大小
    private int valueTextSize = (int) (9 * density);
    private int nameTextSize = (int) (7 * density);

    //文字的间距
    private float kdPadding = 7 * density;
    private float topPadding;
    private float bottomPadding;

    //左右Y坐标中alias的数量 间隔是相同的
    private final int LEFT_Y_ALIAS_COUNT = 9;
    /**
     * The left axis splits its height into 9 equal steps and the right into 7, so the gridlines
     * (drawn only for the left axis) and the right ticks generally don't line up.
     */
    private final int RIGHT_Y_ALIAS_COUNT = 7;
    private float totalYAliasHeight;//y轴总长度

    private final float xAliasOffset = 4 * density;//X轴刻度线的偏移量

    /**
     * y坐标偏移量
     */
    private final float yAliasOffset = 4 * density;


    private float yStart;//y轴开始位置
    private float xStart;


    //item间隔的距离(左侧)
    private float yLeftAliasItemHeight;
    //item的值(左侧)
    private float yLeftAliasItemValue;

    private float yRightAliasItemHeight;
    private float yRightAliasItemValue;

    private final Path m1Path = new Path();
    private final Path m2Path = new Path();
    private final Path huShenPath = new Path();

    /**
     * Each x-axis tick spans 60 consecutive entries, one per month, so the ticks fall five years
     * apart.
     */
    private final int monthsOfFiveYear = 60;//5年60个月
    private float totalXAliasWidth; //X轴总长度
    /**
     * onDraw recomputes quotient and mod before drawing; drawLines and drawXYAlias both depend on
     * them being current.
     */
    private int quotient;//数据条数除以60的商
    private int mod;

    //左侧最大值
    private float yLeftMaxValue;
    //右侧最大值
    private float yRightMaxValue;

    private List<M1M2Entity> mList;

    /**
     * 总画笔
     */
    private Paint mPaint;// 声明一个画笔

    public M1M2LineView(Context context) {
        this(context, null);
    }

    public M1M2LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public M1M2LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);  // 防抖动和抗锯齿
        // The trend paths use half the dash line width.
        mPaint.setStrokeWidth(dashLineWidth / 2);  // 线宽
        mPaint.setStyle(Paint.Style.STROKE);// 空心
        mPaint.setStrokeJoin(Paint.Join.ROUND);// 圆角连接

        kdTextPaint.setColor(textColor);

        // setLayerType exists only from Honeycomb on, hence the version check; the whole view then
        // draws into a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize(0, ...) gives 0 unless the spec is EXACTLY, so the layout must fix the
        // height. The width falls back to the screen width when unspecified and is capped by an
        // AT_MOST limit.
        int defaultHeight = resolveSize(0, heightMeasureSpec);
        int defaultWidth = resolveSize(ScreenUtil.getScreenWidth(), widthMeasureSpec);
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topPadding = 5 * density;
        // Reserves room for the x-axis labels, which are drawn with their baseline at the view's
        // height, plus kdPadding above them.
        bottomPadding = FontUtils.measureTextHeight("0123456789.", nameTextSize) + kdPadding;
        totalYAliasHeight = height - topPadding - bottomPadding;
        // yStart is the zero line; the top tick lands at topPadding because totalYAliasHeight is
        // the full vertical span.
        yStart = totalYAliasHeight + topPadding;
        yLeftAliasItemHeight = totalYAliasHeight / (float) LEFT_Y_ALIAS_COUNT;
        yRightAliasItemHeight = totalYAliasHeight / (float) RIGHT_Y_ALIAS_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Example: 130 entries give quotient 2 and mod 10, meaning two full 60-entry blocks plus a
        // partial one.
        quotient = mList.size() / monthsOfFiveYear;
        mod = mList.size() % monthsOfFiveYear;
        drawXYAlias(canvas);//绘制X轴Y轴
        drawLines(canvas);//绘制线
    }

    /**
     * 绘制线
     *
     * @param canvas
     */
    private void drawLines(Canvas canvas) {
        m1Path.reset();
        m2Path.reset();
        huShenPath.reset();
        float totalItemXWidth = totalXAliasWidth / monthsOfFiveYear;//x轴totalItem的宽
        // Every 60-entry block gets the same width, and a partial block counts as whole. Example:
        // 130 entries make 3 blocks, so itemWidth is totalXAliasWidth/180 and the points fill
        // 130/180 of the axis.
        float itemWidth = totalItemXWidth / (quotient + (mod == 0 ? 0 : 1));

        // Points sit in the middle of their slot, so entry i lands at xStart + itemWidth/2 +
        // i*itemWidth.
        float x = xStart + itemWidth / 2;

        //左M1
        m1Path.moveTo(x, yStart - mList.get(0).getM1() / yLeftMaxValue * totalYAliasHeight);
        //左M2
        m2Path.moveTo(x, yStart - mList.get(0).getM2() / yLeftMaxValue * totalYAliasHeight);
        //沪深300
        huShenPath.moveTo(x, yStart - mList.get(0).getHs() / yRightMaxValue * totalYAliasHeight);

        for (int i = 1; i < mList.size(); i++) {
            x += itemWidth;

            // y rises from the zero line in proportion to value over the axis maximum. A value
            // equal to yLeftMaxValue reaches topPadding, and negative values fall below the x
            // axis. M1 and M2 share the left scale, while Hs uses the right.
            m1Path.lineTo(x, yStart - mList.get(i).getM1() / yLeftMaxValue * totalYAliasHeight);
            m2Path.lineTo(x, yStart - mList.get(i).getM2() / yLeftMaxValue * totalYAliasHeight);
            huShenPath.lineTo(x, yStart - mList.get(i).getHs() / yRightMaxValue * totalYAliasHeight);
        }
        //走势线
        mPaint.setColor(m1Color);
        // One paint is recoloured before each path is drawn.
        canvas.drawPath(m1Path, mPaint);
        mPaint.setColor(m2Color);
        canvas.drawPath(m2Path, mPaint);
        //沪深300
        mPaint.setColor(huShenColor);
        canvas.drawPath(huShenPath, mPaint);
    }

    /**
     * 绘制X轴Y轴
     */
    private void drawXYAlias(Canvas canvas) {
        linePaint.setStrokeWidth(otherLineWidth);
        linePaint.setColor(kdLineColor);
        linePaint.setStyle(Paint.Style.FILL);
        //画X轴
        canvas.drawLine(xStart - xAliasOffset, yStart, xStart + totalXAliasWidth + xAliasOffset, yStart, linePaint);
        // These are the left and right vertical axes; the right one extends yAliasOffset below the
        // x axis, like a tick.
        canvas.drawLine(xStart, topPadding, xStart, height - bottomPadding, linePaint);
        canvas.drawLine(xStart + totalXAliasWidth, topPadding,
                xStart + totalXAliasWidth, height - bottomPadding + yAliasOffset, linePaint);

        //0刻度值
        kdTextPaint.setTextSize(valueTextSize);

        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        // The zero labels sit kdPadding outside each vertical axis, right-aligned on the left and
        // left-aligned on the right.
        canvas.drawText("0.00", xStart - kdPadding, yStart + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);


        kdTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("0.00", xStart + totalXAliasWidth + kdPadding, yStart + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);
        //画X轴坐标
        kdTextPaint.setTextSize(nameTextSize);
        kdTextPaint.setTextAlign(Paint.Align.CENTER);

        //X轴总共多少个值
        int xAliasCount = mList.size() / monthsOfFiveYear + 1 + (mod == 0 ? 0 : 1);
        //X轴item间隔
        float xItemInterval = totalXAliasWidth / (xAliasCount - 1);
        String calendar = "yyyy.M";
        Date date = DateUtils.getDateByStr(mList.get(0).getYear(), calendar);
        for (int i = 0; i < xAliasCount; i++) {
            float tempX = xStart + i * xItemInterval;
            canvas.drawLine(tempX, yStart, tempX, yStart + yAliasOffset, linePaint);
            // The last tick has no entry at index i*60 (with 120 entries, index 120 is past the
            // end). Its label therefore comes from the first entry's year, parsed as "yyyy.M",
            // with i*5 passed to DateUtils.getYearAmountDate. Every other tick shows the year
            // string of entry i*60.
            if (i == xAliasCount - 1) {
                canvas.drawText(DateUtils.getYearAmountDate(date, calendar, i * 5), tempX, height, kdTextPaint);
            } else {
                canvas.drawText(mList.get(i * monthsOfFiveYear).getYear(), tempX, height, kdTextPaint);
            }
        }
        kdTextPaint.setTextSize(valueTextSize);
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        //画左侧Y轴刻度
        for (int i = 1; i <= LEFT_Y_ALIAS_COUNT; i++) {
            //从下往上，依次是起始坐标-刻度*间隔
            float tempY = yStart - (i * yLeftAliasItemHeight);
            //线
            linePaint.setStrokeWidth(dashLineWidth);
            linePaint.setColor(dashLineColor);
            // Gridlines take the dashed effect, which is cleared again before the solid tick is
            // drawn. The right-axis loop relies on the paint being left solid, in kdLineColor, at
            // otherLineWidth.
            linePaint.setPathEffect(pathEffect);
            canvas.drawLine(xStart, tempY, xStart + totalXAliasWidth, tempY, linePaint);
            //恢复一般值
            linePaint.setStrokeWidth(otherLineWidth);
            canvas.drawText(DoubleUtil.formatFloatDot2(i * yLeftAliasItemValue), xStart - kdPadding, tempY + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);

            linePaint.setColor(kdLineColor);
            linePaint.setPathEffect(null);
            //刻度
            canvas.drawLine(xStart - xAliasOffset, tempY, xStart, tempY, linePaint);
        }
        kdTextPaint.setTextAlign(Paint.Align.LEFT);
        //画右侧Y轴刻度
        for (int i = 1; i <= RIGHT_Y_ALIAS_COUNT; i++) {
            // The right side gets ticks and labels but no gridlines.
            float tempY = yStart - (i * yRightAliasItemHeight);
            canvas.drawLine(xStart + totalXAliasWidth, tempY, xStart + totalXAliasWidth + xAliasOffset, tempY, linePaint);
            canvas.drawText(DoubleUtil.formatFloatDot2(i * yRightAliasItemValue), xStart + totalXAliasWidth + kdPadding, tempY + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);
        }
    }


    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<M1M2Entity> list) {
        // A null list keeps the previous data; an empty list is stored, and onDraw then draws
        // nothing.
        if (list == null) {
            return;
        }

        this.mList = list;
        //计算左侧Y坐标最大值，取绝对值
        yLeftMaxValue = getLeftAbsMaxValue() * scale;
        yRightMaxValue = getRightAbsMaxValue() * scale;

        yLeftAliasItemValue = yLeftMaxValue / LEFT_Y_ALIAS_COUNT;
        yRightAliasItemValue = yRightMaxValue / RIGHT_Y_ALIAS_COUNT;

        // The horizontal layout needs width, so it is deferred to the UI thread's queue. xStart
        // leaves room for the widest left label, the top one equal to yLeftMaxValue; the right
        // margin does the same for yRightMaxValue.
        post(() -> {
            xStart = kdPadding + FontUtils.measureTextWidth(DoubleUtil.formatFloatDot2(yLeftMaxValue), valueTextSize);
            //x轴宽度 = 总宽度 - 两边的文字宽度
            totalXAliasWidth = width - xStart - kdPadding - FontUtils.measureTextWidth(DoubleUtil.formatFloatDot2(yRightMaxValue), valueTextSize);
            invalidate();
        });
    }

    /**
     * Returns the largest absolute getMMax in the list, not M1 or M2 directly. Entries are taken
     * in pairs: the pair's two values are compared once, then only the larger is checked against
     * max and only the smaller against min.
     */
    private float getLeftAbsMaxValue() {
        float maxValue = 0.0f;
        if (mList == null || mList.size() == 0) {
            return maxValue;
        }
        float max = 0.0f;
        float min = 0.0f;
        if (mList.size() == 1) {
            // A single entry returns its absolute value directly.
            maxValue = Math.abs(mList.get(0).getMMax());
        } else {
            int i = 0;
            //如果是双数，则首先取最大和最小值
            if (mList.size() % 2 == 0) {

                if (mList.get(0).getMMax() > mList.get(1).getMMax()) {
                    max = mList.get(0).getMMax();
                    min = mList.get(1).getMMax();
                } else {
                    min = mList.get(0).getMMax();
                    max = mList.get(1).getMMax();
                }
                i = 2;
            } else {
                max = mList.get(0).getMMax();
                min = mList.get(0).getMMax();
                i = 1;
            }
            float max1, min1;
            for (; i < mList.size(); i += 2) {
                if (mList.get(i).getMMax() > mList.get(i + 1).getMMax()) {
                    max1 = mList.get(i).getMMax();
                    min1 = mList.get(i + 1).getMMax();
                } else {
                    max1 = mList.get(i + 1).getMMax();
                    min1 = mList.get(i).getMMax();
                }
                if (max1 > max) {
                    max = max1;
                }
                if (min1 < min) {
                    min = min1;
                }
            }
            //找绝对值最大
            maxValue = Math.max(Math.abs(max), Math.abs(min));
        }
        return maxValue;
    }

    /**
     * Runs the same pairwise search as getLeftAbsMaxValue, but on getHs, to size the right axis.
     */
    private float getRightAbsMaxValue() {
        float maxValue = 0.0f;
        if (mList == null || mList.size() == 0) {
            return maxValue;
        }
        float max = 0.0f;
        float min = 0.0f;
        if (mList.size() == 1) {
            maxValue = Math.abs(mList.get(0).getHs());
        } else {
            int i = 0;
            //如果是双数，则首先取最大和最小值
            if (mList.size() % 2 == 0) {

                if (mList.get(0).getHs() > mList.get(1).getHs()) {
                    max = mList.get(0).getHs();
                    min = mList.get(1).getHs();
                } else {
                    min = mList.get(0).getHs();
                    max = mList.get(1).getHs();
                }
                i = 2;
            } else {
                max = mList.get(0).getHs();
                min = mList.get(0).getHs();
                i = 1;
            }
            float max1, min1;
            for (; i < mList.size(); i += 2) {
                if (mList.get(i).getHs() > mList.get(i + 1).getHs()) {
                    max1 = mList.get(i).getHs();
                    min1 = mList.get(i + 1).getHs();
                } else {
                    max1 = mList.get(i + 1).getHs();
                    min1 = mList.get(i).getHs();
                }
                if (max1 > max) {
                    max = max1;
                }
                if (min1 < min) {
                    min = min1;
                }
            }
            //找绝对值最大
            maxValue = Math.max(Math.abs(max), Math.abs(min));
        }
        return maxValue;
    }
}
