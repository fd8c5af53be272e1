/*
 * Draws a grouped bar chart with up to four quarter bars per list entry, on a Y axis that is
 * symmetric about zero. setData stores the list and the visibility flags, then calls processData.
 * processData scales the axis to 1.2 times the largest absolute quarter maximum, sizes the left
 * label column, and posts invalidateTask. That task also runs from onSizeChanged and derives
 * region and bar widths from the current width before a redraw. onDraw paints bars first, then the
 * axes, tick labels, dashed grid, dots and rotated quarter labels, and the drawing loops reuse the
 * fields quotient and mod as scratch state.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.gw.aoplibrary.annotation.AsyncMethod;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.FontUtils;

import java.util.List;

public class Industry4QuarterSelfCompareView extends BaseView {
    /**
     * 最大值
     */
    private float maxValue;
    /**
     * 柱体宽度的一半
     */
    private float halfBarWidth;
    /**
     * 一半Y轴坐标数
     */
    private final int HALF_Y_ALIAS_ITEM_COUNT = 4;
    /**
     * 十年
     */
    private int TEN_YEAR = 10;
    /**
     * 每个区域4个柱体
     */
    private int FOUR_BAR_4_ONE_REGION = 4;
    /**
     * 四个柱体的颜色
     */
    private int[] barColors = new int[]{0xFFF2EA2A, 0xFF089FE6, 0xFFFFC24F, 0xFFF83A3A};
    /**
     * 字体颜色
     */
    private int textColor = 0xFF666666;
    /**
     * X轴点颜色
     */
    private int dashLineColor = 0xFF089FE6;
    /**
     * 虚线颜色
     */
    private int verticalDashLineColor = 0xFFE2E2E2;
    /**
     * 画笔
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * 文字画笔
     */
    private TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * 画线画笔
     */
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * 虚线效果
     */
    private PathEffect pathEffect = new DashPathEffect(new float[]{3 * density, 3 * density}, 0);
    /**
     * 柱体数值字体大小
     */
    private int valueTextSize = (int) (6 * density);
    /**
     * 标签字体大小
     */
    private int nameTextSize = (int) (7 * density);
    /**
     * kd宽度
     */
    private float kdPadding = 7 * density;
    /**
     * 列表
     */
    private List<IndustryTenYearsGrowthEntity> mList;
    /**
     * 总长度，全部减去文字区域
     */
    private float totalBarHeight;
    /**
     * 开始位置
     */
    private float xStart, yStart;
    /**
     * 柱体之间的间距
     */
    private float barPadding = 2 * density;
    /**
     * 一个区域的宽度
     */
    private float ONE_REGION_WIDTH;
    /**
     * y坐标间距
     */
    private float yAliasItemHeight;
    /**
     * y坐标显示间距
     */
    private float yAliasItemValue;
    /**
     * 四个季度的显示
     */
    private boolean isShowQ1;
    /**
     * Each quarter flag is read only by drawBar, so a hidden quarter keeps its slot, dot and label
     * and only its bar and value text disappear.
     */
    private boolean isShowQ2;
    private boolean isShowQ3;
    private boolean isShowQ4;
    /**
     * 是否显示柱体数值
     */
    private boolean isShowBarValue;
    /**
     * 顶部宽度
     */
    private float topPadding;
    /**
     * 底部宽度
     */
    private float bottomPadding;
    /**
     * 每个字体高度
     */
    private float valueFontHeight = FontUtils.measureTextHeight("0123456789", valueTextSize);
    /**
     * 柱体序号除以每个区域柱体数的商
     */
    private int quotient;
    /**
     * 柱体序号除以每个区域柱体数的余数
     */
    private int mod;


    public Industry4QuarterSelfCompareView(Context context) {
        this(context, null);
    }

    public Industry4QuarterSelfCompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Industry4QuarterSelfCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        kdTextPaint.setColor(textColor);
        // A software layer is requested from Honeycomb upward for all drawing of this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // topPadding leaves one line of value digits above the plot, and bottomPadding uses the
        // label's width rather than its height because the quarter labels are drawn rotated by 90
        // degrees.
        topPadding = FontUtils.measureTextHeight("0123456789", valueTextSize) + kdPadding;
        bottomPadding = FontUtils.measureTextWidth("9999.Q4", nameTextSize) + kdPadding;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The plot height is the base class height minus both paddings, and each half of the axis
        // gets half of it.
        totalBarHeight = height - topPadding - bottomPadding;

        // Zero sits in the middle of the plot because the axis always runs from -maxValue to
        // +maxValue.
        yStart = totalBarHeight / 2 + topPadding;
        // Each half axis is split into HALF_Y_ALIAS_ITEM_COUNT equal tick intervals.
        yAliasItemHeight = (totalBarHeight / 2 / HALF_Y_ALIAS_ITEM_COUNT);
        // The task runs directly here, not posted, so region and bar widths follow the new width
        // before the next draw.
        invalidateTask.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData supplies a non-empty list; bars are drawn before the axes
        // so the axis lines sit on top of them.
        if (mList == null || mList.size() == 0) {
            return;
        }
        drawBar(canvas);
        drawXYAlias(canvas);
    }

    /**
     * 画柱体
     *
     * @param canvas
     */
    private void drawBar(Canvas canvas) {
        // A local paint is used for bar values, so the alignment and size changes that drawXYAlias
        // makes to the field paint do not affect it.
        TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        kdTextPaint.setTextAlign(Paint.Align.CENTER);
        kdTextPaint.setColor(textColor);
        kdTextPaint.setTextSize(valueTextSize);


        // j enumerates every bar slot: for example, j = 9 gives quotient 2, the third entry, and
        // mod 1, its second quarter, coloured barColors[1].
        for (int j = 0; j < mList.size() * FOUR_BAR_4_ONE_REGION; j++) {
            quotient = j / FOUR_BAR_4_ONE_REGION;
            mod = j % FOUR_BAR_4_ONE_REGION;
            // continue skips only drawing, and positions come from mod, so hiding a quarter leaves
            // a gap rather than shifting the other bars.
            switch (mod) {
                case 0:
                    if (!isShowQ1)
                        continue;
                    break;
                case 1:
                    if (!isShowQ2)
                        continue;
                    break;
                case 2:
                    if (!isShowQ3)
                        continue;
                    break;
                case 3:
                    if (!isShowQ4)
                        continue;
                    break;
            }
            float value = mList.get(quotient).getQValueByMod(mod);

            // Each region has a 2*barPadding margin, then bars of width 2*halfBarWidth separated
            // by barPadding. With barPadding 2 and halfBarWidth 4, mod 2 is centred 4 + 5*4 + 2*2
            // = 28 into its region.
            float xPosition = xStart + quotient * ONE_REGION_WIDTH + 2 * barPadding + (2 * mod + 1) * halfBarWidth + mod * barPadding;
            // Height is scaled against the full half-axis; since maxValue carries 20% headroom,
            // the tallest bar reaches about 83% of the half height.
            float yPosition = yStart - (value / maxValue) * (totalBarHeight / 2);

            mPaint.setColor(barColors[mod]);
            RectF rectF = new RectF();
            rectF.left = xPosition - halfBarWidth;
            rectF.right = rectF.left + 2 * halfBarWidth;
            // RectF needs top above bottom, so the edges swap for negative values; a zero value
            // yields a zero-height rectangle.
            if (value > 0) {
                rectF.top = yPosition;
                rectF.bottom = yStart;
            } else {
                rectF.top = yStart;
                rectF.bottom = yPosition;
            }
            canvas.drawRect(rectF, mPaint);
            // Positive values are labelled kdPadding above the bar top, and other values one digit
            // height below the bar's bottom edge.
            if (isShowBarValue) {
                if (value > 0) {
                    canvas.drawText(DoubleUtil.formatFloatDot2(value), xPosition, rectF.top - kdPadding, kdTextPaint);
                } else {
                    canvas.drawText(DoubleUtil.formatFloatDot2(value), xPosition, rectF.bottom + valueFontHeight, kdTextPaint);
                }
            }
        }
    }

    /**
     * 画坐标轴
     * 画坐标文字
     *
     * @param canvas
     */
    private void drawXYAlias(Canvas canvas) {
        float xAliasOffset = 4 * density;
        float yAliasHeight = 4 * density;

        linePaint.setStrokeWidth(density);
        linePaint.setColor(0xFF000000);
        linePaint.setStyle(Paint.Style.FILL);

        //画x坐标轴
        canvas.drawLine(xStart - xAliasOffset, yStart, width, yStart, linePaint);
        // The zero label is right-aligned kdPadding left of the Y axis, and the baseline offset
        // centres it vertically on the X axis.
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        kdTextPaint.setTextSize(valueTextSize);
        canvas.drawText("0.00", xStart - kdPadding, yStart + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);

        //画Y坐标轴
        canvas.drawLine(xStart, topPadding, xStart, height - bottomPadding, linePaint);
        //画Y坐标尺及文字  正负半轴
        for (int i = 1; i <= HALF_Y_ALIAS_ITEM_COUNT; i++) {
            // Ticks mirror about zero: with maxValue 9.6, yAliasItemValue is 2.4, giving labels
            // 2.40 up to 9.60 above and the negatives below.
            float y = yStart - i * yAliasItemHeight;
            canvas.drawLine(xStart - xAliasOffset, y, xStart, y, linePaint);
            canvas.drawText(DoubleUtil.formatFloatDot2(i * yAliasItemValue), xStart - kdPadding, FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()) + y, kdTextPaint);

            y = yStart + i * yAliasItemHeight;
            canvas.drawLine(xStart - xAliasOffset, y, xStart, y, linePaint);
            canvas.drawText(DoubleUtil.formatFloatDot2(-1 * i * yAliasItemValue), xStart - kdPadding, FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()) + y, kdTextPaint);
        }

        //虚线
        linePaint.setColor(dashLineColor);
        // The dashed effect is set only for the bottom line and the separators, and is cleared
        // afterwards so later circles draw solid.
        linePaint.setPathEffect(pathEffect);
        canvas.drawLine(xStart, height - bottomPadding, width, height - bottomPadding, linePaint);
        linePaint.setColor(verticalDashLineColor);
        // TEN_YEAR separators are always drawn at each region's right edge, whether or not the
        // list has ten entries.
        for (int i = 0; i < TEN_YEAR; i++) {
            canvas.drawLine(xStart + (i + 1) * ONE_REGION_WIDTH, topPadding, xStart + (i + 1) * ONE_REGION_WIDTH, height - bottomPadding, linePaint);
        }
        linePaint.setPathEffect(null);

        kdTextPaint.setTextAlign(Paint.Align.CENTER);
        //画圆点
        for (int i = 0; i < TEN_YEAR * FOUR_BAR_4_ONE_REGION; i++) {
            // Dots cover all 40 bar slots of ten regions, regardless of list size or quarter
            // flags; each dot is a stroked ring filled with a white centre.
            quotient = i / FOUR_BAR_4_ONE_REGION;
            mod = i % FOUR_BAR_4_ONE_REGION;
            float x = xStart + quotient * ONE_REGION_WIDTH + 2 * barPadding + (2 * mod + 1) * halfBarWidth + mod * barPadding;
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(dashLineColor);
            canvas.drawCircle(x, height - bottomPadding, 2 * density, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, height - bottomPadding, 1 * density, linePaint);
        }

        //画线下的坐标文字
        kdTextPaint.setTextAlign(Paint.Align.LEFT);
        kdTextPaint.setTextSize(nameTextSize);
        // After translating to the bottom-left plot corner and rotating 90 degrees, local x runs
        // down the screen and screen x equals -y, so labels read downward under their bars.
        canvas.save();
        canvas.translate(xStart, height - bottomPadding);
        canvas.rotate(90);
        float fontHeight = FontUtils.measureTextHeight("9999.Q4", (int) kdTextPaint.getTextSize());
        for (int i = 0; i < mList.size() * FOUR_BAR_4_ONE_REGION; i++) {
            quotient = i / FOUR_BAR_4_ONE_REGION;
            mod = i % FOUR_BAR_4_ONE_REGION;
            String txt = mList.get(quotient).getQTxtByMod(mod);
            float x = kdPadding;
            // y is the negated bar-centre offset, adjusted by half the font height and the
            // baseline, so each rotated label is centred on its bar.
            float y = -(quotient * ONE_REGION_WIDTH + 2 * barPadding + (2 * mod + 1) * halfBarWidth + mod * barPadding - fontHeight / 2 + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()));
            canvas.drawText(txt, x, y, kdTextPaint);
        }
        // Restoring undoes the rotation before any later drawing.
        canvas.restore();
    }

    /**
     * 设置数据，同时更新对应数值
     *
     * @param list
     */
    public void setData(List<IndustryTenYearsGrowthEntity> list, boolean isShowQ1, boolean isShowQ2, boolean isShowQ3, boolean isShowQ4, boolean isShowBarValue) {
        // A null list is ignored, so the previous data and flags stay in effect.
        if (list == null)
            return;
        this.mList = list;
        this.isShowQ1 = isShowQ1;
        this.isShowQ2 = isShowQ2;
        this.isShowQ3 = isShowQ3;
        this.isShowQ4 = isShowQ4;
        this.isShowBarValue = isShowBarValue;
        processData();
    }

    /**
     * 选取中只关注 isShowBarValue和 是否四个季度三个显示内容即可，不需要重新计算柱体的长度
     */
    public void goInvalidate(boolean isShowQ1, boolean isShowQ2, boolean isShowQ3, boolean isShowQ4, boolean isShowBarValue) {
        // Only the visibility flags change here; maxValue, xStart and the widths stay as they are,
        // so the scale still covers hidden quarters.
        this.isShowQ1 = isShowQ1;
        this.isShowQ2 = isShowQ2;
        this.isShowQ3 = isShowQ3;
        this.isShowQ4 = isShowQ4;
        this.isShowBarValue = isShowBarValue;
        invalidate();
    }

    /**
     * 计算区域宽度和柱体宽度后重绘
     */
    private Runnable invalidateTask = () -> {
        // The width right of the label column is split into TEN_YEAR regions, even when the list
        // holds fewer entries.
        ONE_REGION_WIDTH = (width - xStart) / TEN_YEAR;
        // A region equals 7*barPadding plus 8*halfBarWidth, so with a width of 46 and barPadding
        // 2, halfBarWidth is (46 - 14) / 4 / 2 = 4.
        halfBarWidth = (ONE_REGION_WIDTH - 4 * barPadding - 3 * barPadding) / FOUR_BAR_4_ONE_REGION / 2;
        invalidate();
    };

    @AsyncMethod
    public void processData() {
        // 求最大极端值
        maxValue = getAbsMaxValue() * 1.2f;

        //yAlias
        yAliasItemValue = maxValue / HALF_Y_ALIAS_ITEM_COUNT;

        // The negative extreme gives the widest tick label, so its width plus kdPadding sets where
        // the Y axis starts.
        String minStr = DoubleUtil.formatFloatDot2(-maxValue);
        xStart = FontUtils.measureTextWidth(minStr, valueTextSize) + kdPadding;
        // Posting defers the width computation to the UI thread, after xStart has been set above.
        post(invalidateTask);
    }

    /**
     * 求绝对值最大值
     */
    private float getAbsMaxValue() {
        // The maximum and minimum of getQMax are found by comparing entries in pairs; an empty
        // list gives 0.
        float result = 0;
        if (mList == null || mList.size() == 0) return result;

        if (mList.size() == 1) {
            result = Math.abs(mList.get(0).getQMax());
        } else {
            int oneRegionLen = mList.size();
            int startI = 0;
            float max, min;
            // An even count seeds from the first pair, and an odd count from the first entry
            // alone, so the loop always consumes complete pairs. For example, [3, -5, 8, 1] gives
            // max 8 and min -5.
            if (oneRegionLen % 2 == 0) {
                startI = 2;
                if (mList.get(0).getQMax() > mList.get(1).getQMax()) {
                    max = mList.get(0).getQMax();
                    min = mList.get(1).getQMax();
                } else {
                    max = mList.get(1).getQMax();
                    min = mList.get(0).getQMax();
                }
            } else {
                startI = 1;
                max = mList.get(0).getQMax();
                min = max;
            }
            for (int i = startI; i < oneRegionLen; i += 2) {
                float iMax, iMin;
                if (mList.get(i).getQMax() > mList.get(i + 1).getQMax()) {
                    iMax = mList.get(i).getQMax();
                    iMin = mList.get(i + 1).getQMax();
                } else {
                    iMax = mList.get(i + 1).getQMax();
                    iMin = mList.get(i).getQMax();
                }
                if (iMax > max)
                    max = iMax;
                if (iMin < min) {
                    min = iMin;
                }

            }
            // The larger magnitude wins, so the example above returns 8.
            result = Math.max(Math.abs(max), Math.abs(min));
        }
        return result;
    }
}
