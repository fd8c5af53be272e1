/*
 * Draws a vertical bar chart of industry counts, one fixed-width slot per list entry, with y-axis
 * ticks from 0 to 12 in steps of 2. setData stores the list and requests layout; onMeasure sizes
 * the width for ten slots; onSizeChanged puts the x axis above room for the industry names. onDraw
 * clears and rebuilds clickRegions, then draws the axes and, for each entry, a grey track up to
 * the value-10 tick, the count, the blue bar and the name. The regions are added in list order, so
 * onBarClick's position is passed on to the listener as it is.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.belderix.module.IndustryRankingEntity;
import com.belderix.utils.FontUtils;

import java.util.ArrayList;

public class ProfitRankingTenView extends BaseRegionClickView {

    private int barColor = 0xFF1EA0E3;
    private int barBgColor = 0xFFF5F5F5;
    private int textColor = 0xFF666666;

    private final int MAX_VALUE = 12;
    private final int ITEM_COUNT = 6;
    /**
     * 12 / 6 gives 2, so the tick labels read 0, 2, 4 ... 12.
     */
    private final int ITEM_VALUE = MAX_VALUE / ITEM_COUNT;

    /**
     * These initializers run after the superclass constructor, so they use whatever density it has
     * set by then.
     */
    private float halfBarHeight = 11.5f * density; //条形宽度的一半
    /**
     * Used as the horizontal width of each bar's slot.
     */
    private float yItemHeight = 31 * density; //x轴下刻度之间的间距

    private int valueTextSize = (int) (9f * density); // 数据显示大小
    private int nameTextSize = (int) (7f * density); //所属行业
    private float kdPadding = 10 * density; //部分y轴的内外边距

    private float xStart; //y轴文字长度+边距
    private float yStart; //y轴的长度
    private float itemSize;
    private float totalSize;

    private Paint mPaint;
    private TextPaint mTextPaint;

    private OnItemClickListener mOnItemClickListener;
    private ArrayList<IndustryRankingEntity> mList;

    public ProfitRankingTenView(Context context) {
        this(context, null);
    }

    public ProfitRankingTenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfitRankingTenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setTextSize(nameTextSize);
        // Left margin is the width of the widest tick label, "12", plus padding.
        xStart = FontUtils.measureTextWidth(String.valueOf(MAX_VALUE), valueTextSize) + kdPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize with 0 returns the spec size only in EXACTLY mode and 0 otherwise, so the
        // view needs a fixed height.
        int height = resolveSize(0, heightMeasureSpec);//默认高度
        // Width always allows ten slots whatever the list size.
        int width = (int) (xStart + yItemHeight * 10);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        yStart = height - FontUtils.measureTextHeight("医药生物", nameTextSize) - kdPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isValid()) {
            // Six tick steps span the axis below a 5*density top gap. With yStart 300 and density
            // 2, itemSize is 290/6 ≈ 48.3 and totalSize, five steps, is ≈ 241.7, which is the
            // value 10.
            itemSize = (yStart - (5 * density)) / ITEM_COUNT;
            totalSize = (ITEM_COUNT - 1) * itemSize;
            // Regions are rebuilt on each draw so their count and order match the current list.
            clickRegions.clear();
            drawXYAlias(canvas);
            drawBar(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        for (int i = 0; i < mList.size(); i++) {
            RectF rectF = new RectF();
            //画背景条
            mPaint.setColor(barBgColor);
            rectF.bottom = yStart;
            rectF.top = yStart - totalSize;
            // Centres the bar in slot i; with xStart 30, slot 31 and half-width 11.5 the first bar
            // spans 34 to 57.
            rectF.left = xStart + (i + 0.5f) * yItemHeight - halfBarHeight;
            rectF.right = rectF.left + 2 * halfBarHeight;
            canvas.drawRect(rectF, mPaint);
            //画顶部数值
            mTextPaint.setTextSize(valueTextSize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(textColor);
            canvas.drawText(String.valueOf(mList.get(i).getCount()), (rectF.left + rectF.right) / 2, rectF.top - 4 * density, mTextPaint);
            //画数据条
            mPaint.setColor(barColor);
            // Height is count/10 of totalSize, so 5 fills half the track and 12 rises past it to
            // the top tick.
            rectF.top = rectF.bottom - (mList.get(i).getCount() * 1.0f / 10 * totalSize);
            canvas.drawRect(rectF, mPaint);
            //画底部行业名
            mTextPaint.setTextSize(nameTextSize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(textColor);
            canvas.drawText(mList.get(i).getIndustry(), (rectF.left + rectF.right) / 2, height - 3 * density, mTextPaint);
            //添加点击区域
            rectF.bottom = height;
            rectF.top = yStart - totalSize - 4 * density - FontUtils.measureTextHeight(mList.get(i).getIndustry(), valueTextSize);
            clickRegions.add(rectF);
        }
    }

    private void drawXYAlias(Canvas canvas) {
        float xAliasOffset = 4 * density;//y轴刻度长度
        float yAliasOffset = 4 * density;//x轴刻度长度
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        kdTextPaint.setTextSize(valueTextSize);
        kdTextPaint.setColor(textColor);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.FILL);
        //x轴
        canvas.drawLine(xStart, yStart, width, yStart, linePaint);
        //y轴
        canvas.drawLine(xStart, 5 * density, xStart, yStart, linePaint);

        // ITEM_COUNT + 1 passes draw the seven ticks, from 0 at yStart up to 12.
        for (int i = 0; i < ITEM_COUNT + 1; i++) {
            float y = yStart - i * itemSize;
            canvas.drawLine(xStart - xAliasOffset, y, xStart, y, linePaint);
            //绘制Y坐标标注
            canvas.drawText(String.valueOf(i * ITEM_VALUE), xStart - kdPadding, FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()) + y, kdTextPaint);
        }
        for (int i = 0; i < mList.size(); i++) {
            // Short marks at slot boundaries below the x axis separate neighbouring industries.
            canvas.drawLine(xStart + (i + 1) * yItemHeight, yStart, xStart + (i + 1) * yItemHeight, yStart + yAliasOffset, linePaint);
        }
    }

    public void setData(ArrayList<IndustryRankingEntity> list) {
        // A null list is ignored and the earlier data stays.
        if (list != null) {
            mList = list;
            requestLayout();
        }
    }

    private boolean isValid() {
        // An empty or unset list draws nothing at all, axes included.
        return mList != null && mList.size() != 0;
    }

    @Override
    void onBarClick(int position) {
        // Taps are dropped until a listener is set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
