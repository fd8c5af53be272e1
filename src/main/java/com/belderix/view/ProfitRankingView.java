/*
 * Draws a horizontal bar chart of industry counts, with a labelled value axis along the top and
 * one row per entry, and reports taps on a row through a listener. setData stores the list and
 * requests layout, and onMeasure sizes the height from the row count. onDraw splits the width into
 * axis segments, then draws the axes and bars while rebuilding the inherited clickRegions list,
 * adding one rectangle per row in list order. onBarClick passes a position from the inherited
 * click handling on to the listener. Nothing is drawn until a non-empty list is set.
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
import android.view.View;

import com.belderix.module.IndustryRankingEntity;
import com.belderix.utils.FontUtils;

import java.util.ArrayList;

public class ProfitRankingView extends BaseRegionClickView {

    private int barColor = 0xFF089FE6;
    private int barBgColor = 0xFFF5F5F5;
    private int kdColor = 0xFF666666;
    private int nameColor = 0xFF333333;
    private final int MAX_VALUE = 12;
    private final int ITEM_COUNT = 6;
    /**
     * Integer division gives 12 / 5 = 2, so the seven axis ticks read 0, 2, 4 … 12.
     */
    private final int ITEM_VALUE = MAX_VALUE / (ITEM_COUNT - 1);
    private Paint mPaint;
    private TextPaint mTextPaint;
    private ArrayList<IndustryRankingEntity> mList;
    private float xStart;
    private float yStart;
    /**
     * Bars are 23dp tall and centred in rows of yItemHeight (31dp).
     */
    private float halfBarHeight = 11.5f * density;
    private float itemSize;
    private float totalSize;
    private float yItemHeight = 31 * density;
    private int valueTextSize = (int) (9 * density);
    private int nameTextSize = (int) (14 * density);
    private float kdPadding = 10 * density;

    public ProfitRankingView(Context context) {
        this(context, null);
    }

    public ProfitRankingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfitRankingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(nameTextSize);

        // The left margin is the width of a fixed four-character sample name at the name text
        // size, plus padding; industry names are right-aligned so they end just left of this
        // margin.
        xStart = FontUtils.measureTextWidth("医药生物", nameTextSize) + kdPadding;
        // The top margin leaves room for the number labels drawn above the x axis.
        yStart = FontUtils.measureTextHeight("0123456789", valueTextSize) + kdPadding;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view asks for the screen width, which resolveSize caps at an AT_MOST limit or
        // replaces with an EXACTLY size.
        width = View.resolveSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        float height = yStart;
        if (mList != null) {
            // Height is the top margin plus one row per entry, so 5 entries give yStart + 155dp;
            // with no list, only the margin is requested.
            height = yStart + yItemHeight * mList.size();
        }
        this.height = View.resolveSize((int) height, heightMeasureSpec);
        setMeasuredDimension(width, this.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isValid()) {
            // The width right of the margin, less 5dp, is cut into six segments that match the
            // axis ticks; the bar background spans five of them.
            itemSize = (width - xStart - 5 * density) / 6;
            totalSize = itemSize * 5;
            // Regions are rebuilt on every draw, so they follow the current list and width.
            clickRegions.clear();
            drawXYAlias(canvas);
            drawBar(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        // Baseline offset from FontUtils, added to a bar's vertical centre to place the name and
        // count text.
        float translateY = FontUtils.getFontBaseLine(mTextPaint.getFontMetrics());
        float countX = 0;
        for (int i = 0; i < mList.size(); i++) {
            RectF rectF = new RectF();
            mPaint.setColor(barBgColor);
            rectF.left = xStart + 0.5f * density;
            // Row i is centred at yStart + (i + 0.5) * yItemHeight, so for i = 0 the bar runs from
            // yStart + 4dp to yStart + 27dp.
            rectF.top = yStart + (i + 0.5f) * yItemHeight - halfBarHeight;
            rectF.bottom = rectF.top + halfBarHeight * 2;
            rectF.right = rectF.left + totalSize;
            canvas.drawRect(rectF, mPaint);

            mTextPaint.setTextAlign(Paint.Align.LEFT);
            mTextPaint.setColor(kdColor);
            int barCount = mList.get(i).getCount();
            // The count is drawn 4dp right of the background, using the name text size that
            // mTextPaint holds at this point.
            canvas.drawText(String.valueOf(barCount), rectF.right + 4 * density, (rectF.top + rectF.bottom) / 2 + translateY, mTextPaint);

            mPaint.setColor(barColor);
            // the full bar background stands for a value of 10
            rectF.right = rectF.left + mList.get(i).getCount() * 1f / 10 * totalSize;
            // A count of 4 gives 0.4 * totalSize, which is two segments and ends under the tick
            // labelled 4; counts above 10 reach past the background.
            canvas.drawRect(rectF, mPaint);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setColor(nameColor);
            String industry = mList.get(i).getIndustry();
            // Names are right-aligned to end 10dp left of the bar's left edge.
            canvas.drawText(industry, rectF.left - density * 10, (rectF.top + rectF.bottom) / 2 + translateY, mTextPaint);

            // The RectF has already been drawn, so it is reshaped in place into the tap region: it
            // keeps the bar's top and bottom, widens right over the count text and widens left
            // over the name.
            countX = xStart + totalSize + kdPadding;
            rectF.right = countX + FontUtils.measureTextWidth(mList.get(i).getCount(), valueTextSize);
            rectF.left = rectF.left - kdPadding - FontUtils.measureTextWidth(mList.get(i).getIndustry(), (int) mTextPaint.getTextSize());
            clickRegions.add(rectF);
        }
    }


    private void drawXYAlias(Canvas canvas) {
        float xAliasOffset = 4 * density;
        float yAliasOffset = 4 * density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(valueTextSize);
        textPaint.setColor(kdColor);

        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);

        // The x axis spans all six segments; the y axis runs from the top margin down to the
        // measured height.
        canvas.drawLine(xStart, yStart, xStart + itemSize * ITEM_COUNT, yStart, paint);
        canvas.drawLine(xStart, yStart, xStart, height, paint);

        // ITEM_COUNT + 1 = 7 ticks sit on segment boundaries, each with a 4dp upward mark and a
        // label centred 8dp above the axis.
        for (int i = 0; i < ITEM_COUNT + 1; i++) {
            float x = xStart + i * itemSize;
            canvas.drawLine(x, yStart, x, yStart - xAliasOffset, paint);
            canvas.drawText(String.valueOf(i * ITEM_VALUE), x, yStart - 2 * xAliasOffset, textPaint);
        }
        // Short marks left of the y axis sit on the bottom boundary of each row.
        for (int i = 0; i < mList.size(); i++) {
            canvas.drawLine(xStart - yAliasOffset, yStart + (i + 1) * yItemHeight, xStart, yStart + (i + 1) * yItemHeight, paint);
        }

    }

    /**
     * Null is ignored and the previous list kept; requestLayout lets onMeasure recompute the
     * height for the new row count.
     */
    public void setData(ArrayList<IndustryRankingEntity> list) {
        if (list != null) {
            mList = list;
            requestLayout();
        }
    }

    private boolean isValid() {
        return mList != null && mList.size() != 0;
    }

    @Override
    void onBarClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    private ProfitRankingTenView.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ProfitRankingTenView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
