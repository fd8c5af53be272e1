/*
 * Draws one bar per list entry from getCount, in fixed 31dp columns, over an 8-tick Y axis.
 * setData finds the extremes, picks either a positive-only axis (minValue 0, zero at the bottom)
 * or a symmetric one (minValue = -maxValue, zero in the middle), and sizes the label column. It
 * then posts a step that recomputes yStart and requests a layout. onMeasure uses xStart to give a
 * width of the label column plus MAX_BAR_COUNT columns. onSizeChanged sets the paddings and plot
 * height that onDraw uses for grey-backed bars, axes, year labels and value labels.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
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

public class IndustryFklh1CompareView extends BaseView {
    /**
     * 最多显示柱体个数
     */
    private final int MAX_BAR_COUNT = 10;
    /**
     * Y轴坐标数
     */
    private final int Y_ALIAS_ITEM_COUNT = 8;

    /**
     * 最大值
     */
    private float maxValue;
    /**
     * 最小值
     */
    private float minValue;
    /**
     * 向上柱体颜色
     */
    private int barUpColor = 0xFF089FE6;
    /**
     * 向下柱体颜色
     */
    private int barDownColor = 0xFF1AAE52;
    /**
     * 柱体背景色，灰色背景
     */
    private int barBgColor = 0xFFF5F5F5;
    /**
     * 字体颜色
     */
    private int textColor = 0xFF666666;
    /**
     * X轴点颜色
     */
    private int dashLineColor = 0xFF089FE6;
    /**
     * 画笔
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * 柱体数值显示
     */
    private int valueTextSize = (int) (9 * density);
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
     * 两个柱体之间的间隔
     */
    private float barItemSpaceWidth = 31 * density;
    /**
     * 柱体宽度的一半
     */
    private float halfBarWidth = 23f / 2 * density;
    /**
     * y坐标间距
     */
    private float yAliasItemHeight;
    /**
     * y坐标显示间距
     */
    private float yAliasItemValue;
    /**
     * 顶部宽度
     */
    private float topPadding;
    /**
     * 底部宽度
     */
    private float bottomPadding;


    public IndustryFklh1CompareView(Context context) {
        this(context, null);
    }

    public IndustryFklh1CompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndustryFklh1CompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        // A software layer is requested from Honeycomb upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the parent's spec, while the width ignores its spec and depends on
        // xStart, which is why setData requests a new layout.
        int height = View.resolveSize(0, heightMeasureSpec);
        int width = (int) (xStart + barItemSpaceWidth * MAX_BAR_COUNT);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The paddings reserve one digit line on top for the value labels and two label lines at
        // the bottom.
        topPadding = FontUtils.measureTextHeight("0123456789", valueTextSize) + kdPadding;
        bottomPadding = FontUtils.measureTextHeight("0123456789\nQ1", nameTextSize) + kdPadding;
        totalBarHeight = height - topPadding - bottomPadding;

        // All eight tick intervals share the whole plot height; in the symmetric case four fall on
        // each side of zero.
        yAliasItemHeight = (totalBarHeight / Y_ALIAS_ITEM_COUNT);
        // With no negative side, zero is the plot bottom; otherwise it is the middle.
        yStart = minValue == 0 ? height - bottomPadding : totalBarHeight / 2 + topPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData supplies a non-empty list.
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
        for (int i = 0; i < mList.size(); i++) {
            float value = mList.get(i).getCount();

            // Bars sit at the centres of fixed columns: bar i is centred (i + 0.5) *
            // barItemSpaceWidth right of xStart.
            float xPosition = xStart + (i + 0.5f) * barItemSpaceWidth;
            // The value is scaled against the full range: on a positive-only axis, count/maxValue
            // of the plot height; on a symmetric axis, half of that.
            float yPosition = yStart - (mList.get(i).getCount() / (maxValue - minValue)) * totalBarHeight;

            mPaint.setColor(barBgColor);
            RectF rectF = new RectF();
            rectF.bottom = yStart;
            // The grey background always spans from zero up to maxValue, so the negative side has
            // no background.
            rectF.top = yStart - (maxValue / (maxValue - minValue)) * totalBarHeight;
            rectF.left = xPosition - halfBarWidth;
            rectF.right = rectF.left + 2 * halfBarWidth;
            canvas.drawRect(rectF, mPaint);

            // The same RectF is reused for the bar; positive values are drawn upward in
            // barUpColor, and others downward in barDownColor.
            if (value > 0) {
                mPaint.setColor(barUpColor);
                rectF.top = yPosition;
                rectF.bottom = yStart;
            } else {
                mPaint.setColor(barDownColor);
                rectF.top = yStart;
                rectF.bottom = yPosition;
            }
            canvas.drawRect(rectF, mPaint);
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

        // Fresh paints are built on each draw, so no settings carry over between frames.
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        kdTextPaint.setColor(textColor);

        linePaint.setStrokeWidth(density);
        linePaint.setColor(0xFF000000);
        linePaint.setStyle(Paint.Style.FILL);

        //画x坐标轴
        canvas.drawLine(xStart - xAliasOffset, yStart, width, yStart, linePaint);
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        kdTextPaint.setTextSize(valueTextSize);
        canvas.drawText("0.00", xStart - kdPadding, yStart + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);

        //画Y坐标轴
        canvas.drawLine(xStart, topPadding, xStart, height - bottomPadding, linePaint);
        //画Y坐标尺及文字
        for (int i = 1; i <= Y_ALIAS_ITEM_COUNT; i++) {
            float unit;
            //计算 y 坐标的间隔
            if (minValue == 0) {//正半轴
                // A positive-only axis stacks ticks 1 to 8 upward from zero.
                unit = i;
            } else {//正负半轴
                // The symmetric case alternates sides: i = 1 gives -1, 2 gives +1, 3 gives -2, up
                // to 8 giving +4, so four ticks fall on each side.
                unit = (float) (Math.pow(-1, i % 2) * Math.ceil(i * 1d / 2));
            }
            float y = yStart - unit * yAliasItemHeight;
            canvas.drawLine(xStart - xAliasOffset, y, xStart, y, linePaint);
            canvas.drawText(DoubleUtil.formatFloatDot2(unit * yAliasItemValue), xStart - kdPadding,
                    FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()) + y, kdTextPaint);
        }

        // The dashed bottom line and column dots appear only on a symmetric axis, where zero is
        // not at the bottom edge.
        if (minValue < 0) {//画下半轴
            //虚线
            linePaint.setColor(dashLineColor);
            linePaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));
            canvas.drawLine(xStart, height - bottomPadding, width, height - bottomPadding, linePaint);
            linePaint.setPathEffect(null);

            //画圆点
            for (int i = 0; i < MAX_BAR_COUNT; i++) {
                // Dots mark all MAX_BAR_COUNT column centres, regardless of list size.
                float x = xStart + (i + 0.5f) * barItemSpaceWidth;
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(dashLineColor);
                canvas.drawCircle(x, height - bottomPadding, 2 * density, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x, height - bottomPadding, 1 * density, linePaint);
            }
        }

        //画线下的坐标文字
        TextLayoutBuilder builder = new TextLayoutBuilder();
        // One builder is reused, with only its text changing per label.
        builder.setTextSize(nameTextSize)
                .setTextColor(textColor)
                .setAlignment(Layout.Alignment.ALIGN_CENTER);
        canvas.save();
        for (int i = 0; i < mList.size(); i++) {
            float x = xStart + (i + 0.5f) * barItemSpaceWidth;

            builder.setText(mList.get(i).getYear2());
            // The first translate moves to the first label's top-left corner, centred on column 0
            // and flush with the view bottom. Later labels move by one column width, since the
            // translations accumulate.
            if (i == 0) {
                canvas.translate(x - builder.build().getWidth() / 2, height - builder.build().getHeight());
            } else {
                canvas.translate(barItemSpaceWidth, 0);
            }
            builder.build().draw(canvas);
        }
        canvas.restore();

        kdTextPaint.setTextAlign(Paint.Align.CENTER);
        // Value labels sit centred over each column, in the top padding, whatever the bar's sign.
        for (int i = 0; i < mList.size(); i++) {
            float x = xStart + (i + 0.5f) * barItemSpaceWidth;
            canvas.drawText(DoubleUtil.formatFloatDot2(mList.get(i).getCount()), x, topPadding - kdPadding, kdTextPaint);
        }
    }

    /**
     * 设置数据，同时更新对应数值
     *
     * @param list
     */
    public void setData(List<IndustryTenYearsGrowthEntity> list) {
        // A null list is ignored, leaving previous data in place.
        if (list == null)
            return;
        this.mList = list;

        float[] MAX_MIN = getMaxMinValue();
        // 求最大极端值
        maxValue = Math.max(Math.abs(MAX_MIN[0]), Math.abs(MAX_MIN[1])) * 1.1f;
        // 求最小极端值,有负值则为负的最大值，否则为0
        minValue = MAX_MIN[1] >= 0 ? 0 : -maxValue;

        yAliasItemValue = (maxValue - minValue) / Y_ALIAS_ITEM_COUNT;
        //根据最长的坐标文字计算起始位置
        String minStr = DoubleUtil.formatFloatDot2(minValue == 0 ? maxValue : -maxValue);
        xStart = FontUtils.measureTextWidth(minStr, valueTextSize) + kdPadding;
        // The posted step runs on the UI thread after any pending size change, refreshing yStart
        // for the new minValue and re-measuring for the new xStart.
        post(() -> {

            yStart = minValue == 0 ? height - bottomPadding : totalBarHeight / 2 + topPadding;//是否是负半轴
            requestLayout();
        });
        postInvalidate();
    }

    /**
     * 求极大值，极小值
     */
    private float[] getMaxMinValue() {
        float[] result;
        if (mList == null || mList.size() == 0) {
            result = new float[]{0, 0};
            return result;
        }
        // A single entry returns both +|count| and -|count|, so any non-zero single value gets a
        // symmetric axis.
        if (mList.size() == 1) {
            float max = Math.abs(mList.get(0).getCount());
            result = new float[]{max, -max};
        } else {
            int oneRegionLen = mList.size();
            int startI = 0;
            float max, min;
            // The entries are scanned in pairs, seeded from the first pair or the first entry, so
            // the loop always reads both i and i + 1 within bounds.
            if (oneRegionLen % 2 == 0) {
                startI = 2;
                if (mList.get(0).getCount() > mList.get(1).getCount()) {
                    max = mList.get(0).getCount();
                    min = mList.get(1).getCount();
                } else {
                    max = mList.get(1).getCount();
                    min = mList.get(0).getCount();
                }
            } else {
                startI = 1;
                max = mList.get(0).getCount();
                min = max;
            }
            for (int i = startI; i < oneRegionLen; i += 2) {
                float iMax, iMin;
                if (mList.get(i).getCount() > mList.get(i + 1).getCount()) {
                    iMax = mList.get(i).getCount();
                    iMin = mList.get(i + 1).getCount();
                } else {
                    iMax = mList.get(i + 1).getCount();
                    iMin = mList.get(i).getCount();
                }
                if (iMax > max)
                    max = iMax;
                if (iMin < min) {
                    min = iMin;
                }
            }
            result = new float[]{max, min};
        }
        return result;
    }
}
