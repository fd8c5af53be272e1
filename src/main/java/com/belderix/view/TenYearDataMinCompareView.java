/*
 * Draws a bar chart with one bar per list entry, axes, tick labels and year labels. setData scans
 * the counts for their extremes and derives the value range, the per-tick value and the axis x
 * position xStart. It then posts a task that places the zero line yStart and requests a new
 * layout. onMeasure sizes the width from xStart, and onSizeChanged turns the inherited height into
 * paddings and a plotting height. onDraw paints the bars first and then the axes and labels over
 * them, and draws nothing until setData has given it a non-empty list.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.FontUtils;

import java.util.List;

public class TenYearDataMinCompareView extends BaseView {
    private int barUpColor = 0xFF089FE6;        //正值矩形颜色
    private int barDownColor = 0xFF1AAE52;        //负值矩形颜色
    private int barBgColor = 0xFFF5F5F5;        //矩形背景颜色
    private final int specialBarColor = 0xFFFED33E;//横坐标第一个barItem颜色
    private int textColor = 0xFF666666;      //文字颜色
    private int dashLineColor = 0xFF089FE6;     //底部水平虚线颜色

    private int valueTextSize;     //数值文字大小
    private int nameTextSize;     //X轴名称文字大小
    /**
     * Set only by setData as the largest absolute count plus 10%; minValue is then either 0 or
     * exactly -maxValue, so the range is either all-positive or symmetric about zero.
     */
    private float maxValue;                         //Y轴的最大值
    private float minValue;                         //Y轴的最小值
    private float kdPadding;        //上下左右空出来的间隙
    private float barItemSpaceWidth;        //每个矩形所占的宽度
    private float halfBarWidth;                 // 矩形宽度的 1/2
    private float topPadding;
    private float bottomPadding;
    private List<IndustryTenYearsGrowthEntity> mList;

    /**
     * (maxValue - minValue) / 8; for counts {5, -3} the range is 5.5 - (-5.5) = 11, so each tick
     * stands for 1.375.
     */
    private float yAliasItemValue;//Y坐标轴每一格代表的数值。
    private float yAliasItemHeight;//Y坐标轴每一格的高度。
    /**
     * Pixel height between the top and bottom paddings; it spans the whole value range from
     * minValue to maxValue.
     */
    private float totalBarHeight;
    /**
     * X of the Y axis: the width of the widest tick label plus padding, recomputed in setData.
     */
    private float xStart;
    /**
     * Y of the zero line: the bottom of the plot when minValue is 0, otherwise the vertical middle
     * of the plot.
     */
    private float yStart;

    /**
     * Fixes the measured width and the number of dots on the dashed line, whatever the list size.
     */
    private final int MAX_BAR_COUNT = 11;
    /**
     * Number of tick intervals: eight above zero, or four above and four below when negatives
     * exist.
     */
    private final int Y_ALIAS_ITEM_COUNT = 8;

    private Paint mPaint;

    public TenYearDataMinCompareView(Context context) {
        this(context, null);
    }

    public TenYearDataMinCompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TenYearDataMinCompareView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All sizes are in density-scaled pixels.
        valueTextSize = (int) (9 * density);
        nameTextSize = (int) (7 * density);
        kdPadding = 7 * density;
        barItemSpaceWidth = 28 * density;
        halfBarWidth = 11.5f * density;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize(0, spec) yields the spec size only for an EXACTLY spec; AT_MOST and
        // UNSPECIFIED give 0, so the layout must fix the height.
        int defaultHeight = View.resolveSize(0, heightMeasureSpec);
        // Width ignores the spec and depends on xStart, which is why setData requests a new
        // layout. Before any data xStart is 0 and the width is 11 slots of 28dp.
        int defaultWidth = (int) (xStart + barItemSpaceWidth * MAX_BAR_COUNT);
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reserves room above the plot for the value labels drawn at topPadding - kdPadding.
        topPadding = FontUtils.measureTextHeight("0123456789", valueTextSize) + kdPadding;
        // The sample contains a line break, so the reserved bottom space is measured for a label
        // of more than one line.
        bottomPadding = FontUtils.measureTextHeight("0123456789\nQ1", nameTextSize) + kdPadding;
        totalBarHeight = height - topPadding - bottomPadding;
        // Height of one of the eight tick intervals.
        yAliasItemHeight = totalBarHeight / Y_ALIAS_ITEM_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Bars come first so the axis lines and labels are painted on top of them.
        drawBar(canvas);
        drawXYAlias(canvas);
    }

    // 根据数据绘制柱状图。
    private void drawBar(Canvas canvas) {
        for (int i = 0; i < mList.size(); i++) {
            float value = mList.get(i).getCount();
            // Centre of slot i; the bars are 23dp wide (2 × 11.5) inside 28dp slots.
            float xPosition = xStart + (i + 0.5f) * barItemSpaceWidth;
            // Scales the count over the full range. With range 11 a count of 5 rises 5/11 of
            // totalBarHeight above yStart, and a negative count gives a y below yStart.
            float yPosition = yStart - mList.get(i).getCount() / (maxValue - minValue) * totalBarHeight;

            mPaint.setColor(barBgColor);
            RectF rectF = new RectF();
            rectF.bottom = yStart;
            // The grey track only covers the part above zero: its full height when minValue is 0,
            // and half the plot when the range is symmetric.
            rectF.top = yStart - (maxValue / (maxValue - minValue) * totalBarHeight);
            rectF.left = xPosition - halfBarWidth;
            rectF.right = rectF.left + 2 * halfBarWidth;
            canvas.drawRect(rectF, mPaint);

            // The first bar uses the special colour whatever its sign; the others are coloured by
            // sign, with zero taking the negative colour.
            mPaint.setColor(i == 0 ? specialBarColor : (value > 0 ? barUpColor : barDownColor));
            // For negative values the top and bottom are swapped so the rectangle keeps top <
            // bottom and stays drawable.
            if (value > 0) {
                rectF.top = yPosition;
                rectF.bottom = yStart;
            } else {
                rectF.top = yStart;
                rectF.bottom = yPosition;
            }
            canvas.drawRect(rectF, mPaint);
        }

    }

    // 绘制X轴，Y轴坐标。
    private void drawXYAlias(Canvas canvas) {
        float xAliasOffset = 4 * density;
        float aliasLineLength = 4 * density;
        Paint aliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        kdTextPaint.setColor(textColor);
        aliasPaint.setStrokeWidth(density);
        aliasPaint.setColor(Color.BLACK);
        aliasPaint.setStyle(Paint.Style.FILL);

        // Y轴0数字，坐标轴。
        canvas.drawLine(xStart - xAliasOffset, yStart, width, yStart, aliasPaint);
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        kdTextPaint.setTextSize(valueTextSize);
        canvas.drawText("0.00", xStart - kdPadding, yStart + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);

        //常规Y轴
        canvas.drawLine(xStart, topPadding, xStart, height - bottomPadding, aliasPaint);

        // 绘制Y轴间隙的数值轴和数值。
        for (int i = 1; i <= Y_ALIAS_ITEM_COUNT; i++) {
            // With no negatives the steps are 1..8 above zero. Otherwise (-1)^(i%2) × ceil(i/2)
            // gives -1, 1, -2, 2, -3, 3, -4, 4, which puts four ticks below zero and four above.
            float tickStep = minValue == 0 ? i : (float) (Math.pow(-1, i % 2) * Math.ceil(1.0 * i / 2));
            // Canvas y grows downward, so a negative step places the tick below the zero line.
            float y = yStart - yAliasItemHeight * tickStep;
            canvas.drawLine(xStart - xAliasOffset, y, xStart, y, aliasPaint);
            // The label is the tick value, e.g. 1.375 × -2 = -2.75, formatted by
            // DoubleUtil.formatFloatDot2.
            canvas.drawText(DoubleUtil.formatFloatDot2(yAliasItemValue * tickStep),
                    xStart - kdPadding, FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()) + y, kdTextPaint);
        }
        // 有负值时，在底部绘制虚线和圆点。
        if (minValue < 0) {
            aliasPaint.setColor(dashLineColor);
            // Dashes of 3dp on and 3dp off along the bottom edge of the plot.
            aliasPaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));
            canvas.drawLine(xStart, height - bottomPadding, width, height - bottomPadding, aliasPaint);
            // Cleared so the dots and any later lines are drawn solid.
            aliasPaint.setPathEffect(null);

            // A dot goes on each of the 11 slots, even when the list has fewer entries.
            for (int i = 0; i < MAX_BAR_COUNT; i++) {
                float x = xStart + (i + 0.5f) * barItemSpaceWidth;
                // Each dot is a 2dp stroked ring in the dash colour, filled with a 1dp white
                // centre.
                aliasPaint.setStyle(Paint.Style.STROKE);
                aliasPaint.setColor(dashLineColor);
                canvas.drawCircle(x, height - bottomPadding, 2 * density, aliasPaint);
                aliasPaint.setStyle(Paint.Style.FILL);
                aliasPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, height - bottomPadding, density, aliasPaint);
            }
        }

        TextLayoutBuilder builder = new TextLayoutBuilder();
        builder.setTextSize(nameTextSize)
                .setTextColor(textColor)
                .setAlignment(Layout.Alignment.ALIGN_CENTER);
        // Translations add up inside this save/restore. The first label is moved to slot 0's
        // centre minus half its width, at the bottom of the view. Each later label moves one slot
        // width right and keeps the first label's horizontal offset.
        canvas.save();
        for (int i = 0; i < mList.size(); i++) {
            float x = xStart + (i + 0.5f) * barItemSpaceWidth;
            builder.setText(mList.get(i).getYear2());
            if (i == 0) {
                canvas.translate(x - builder.build().getWidth() / 2, height - builder.build().getHeight());
            } else {
                canvas.translate(barItemSpaceWidth, 0);
            }
            builder.build().draw(canvas);
        }
        // Undoes the added translations so the value labels below use plain view coordinates.
        canvas.restore();

        kdTextPaint.setTextAlign(Paint.Align.CENTER);
        // Every value label sits at the same height just above the plot, centred on its slot, not
        // on top of its bar.
        for (int i = 0; i < mList.size(); i++) {
            float x = xStart + (i + 0.5f) * barItemSpaceWidth;
            canvas.drawText(DoubleUtil.formatFloatDot2(mList.get(i).getCount()), x, topPadding - kdPadding, kdTextPaint);
        }
    }

    public void setData(List<IndustryTenYearsGrowthEntity> list) {
        // A null list is ignored and any earlier data stays in place.
        if(list == null) return;

        mList = list;
        // Element 0 holds the largest count and element 1 the smallest; a single-entry list gives
        // {|v|, -|v|}.
        float[] MAX_MIN = getMaxMinValue();
        maxValue = Math.max(Math.abs(MAX_MIN[0]), Math.abs(MAX_MIN[1])) * 1.1f; //在最大绝对值上留出 10% 余量
        // Counts {5, -3} give maxValue 5.5 and minValue -5.5. Counts {2, 4} give maxValue 4.4 and
        // minValue 0.
        minValue = MAX_MIN[1] >= 0 ? 0 : -maxValue;

        yAliasItemValue = (maxValue - minValue) / Y_ALIAS_ITEM_COUNT;
        // The widest tick label is maxValue when the range starts at 0, and -maxValue, with its
        // minus sign, otherwise.
        xStart = FontUtils.measureTextWidth(DoubleUtil.formatFloatDot2(minValue == 0 ? maxValue : -maxValue), valueTextSize) + kdPadding;
        // yStart needs bottomPadding and totalBarHeight, which are set in onSizeChanged, so it is
        // computed in a posted task. requestLayout then re-measures the width for the new xStart.
        post(() -> {
            yStart = minValue == 0 ? height - bottomPadding : totalBarHeight / 2 + topPadding;
            requestLayout();
        });
        postInvalidate();
    }

    //0位置是最大值，1位置是最小值
    private float[] getMaxMinValue() {
        float[] fs;
        if (mList == null || mList.size() == 0)
            fs = new float[]{0, 0};
        else if (mList.size() == 1) {
            float max = Math.abs(mList.get(0).getCount());
            fs = new float[]{max, -max};
        } else {
            int len = mList.size();
            float max;
            float min;
            int start;
            // An even length seeds from the first pair and an odd length from the first entry, so
            // the entries left over always form whole pairs and i + 1 stays in range.
            if (len % 2 == 0) {
                start = 2;
                if (mList.get(0).getCount() > mList.get(1).getCount()) {
                    max = mList.get(0).getCount();
                    min = mList.get(1).getCount();
                } else {
                    max = mList.get(1).getCount();
                    min = mList.get(0).getCount();
                }
            } else {
                start = 1;
                max = min = mList.get(0).getCount();
            }
            for (int i = start; i < len; i += 2) {
                float _max;
                float _min;
                if (mList.get(i).getCount() > mList.get(i + 1).getCount()) {
                    _max = mList.get(i).getCount();
                    _min = mList.get(i + 1).getCount();
                } else {
                    _max = mList.get(i + 1).getCount();
                    _min = mList.get(i).getCount();
                }

                if (_max > max) max = _max;
                if (_min < min) min = _min;
            }
            fs = new float[]{max, min};
        }
        return fs;
    }

}
