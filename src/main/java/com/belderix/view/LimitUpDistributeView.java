/*
 * Custom-drawn horizontal bar chart of LimitUpItemEntity counts: one row per entry, the name
 * right-aligned left of a vertical axis and the count right of its bar, with a six-tick value axis
 * along the bottom (DIRECTION_UP) or top (DIRECTION_DOWN). setData stores the list and direction,
 * restarts the inherited animator and requests layout. onMeasure sizes the height from the entry
 * count. onDraw derives the scale from the largest count, draws the axes and then the bars, and
 * rebuilds clickRegions. onTouchEvent matches a short tap against those regions to open a stock
 * list activity.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class LimitUpDistributeView extends BaseLimitUpAnimatorView {

    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;

    private int height;

    /**
     * -1 until setData accepts DIRECTION_UP or DIRECTION_DOWN; isValid blocks drawing while it is
     * unset.
     */
    private int direction = -1;

    private int width;

    /**
     * When set, it replaces all automatic coloring and is indexed by row, so it needs at least
     * mList.size() entries.
     */
    private int[] barColor;

    private float lastX, lastY;

    private String[] specialColors = getResources().getStringArray(R.array.limit_up_special_colors);

    private int type;

    private ArrayList<LimitUpItemEntity> mList;
    /**
     * Row pitch in pixels (55 dp), set in onMeasure; onDraw relies on a measure pass having run
     * first.
     */
    private float yItemHeight;

    /**
     * One rectangle per row in mList order, so a region's index is also the entry's index for
     * onTouchEvent.
     */
    private List<RectF> clickRegions = new ArrayList<>();

    private float downX = 0, downY = 0;

    private int defaultBarColor = 0xFF089FE6;
    /**
     * Bars are 34 dp tall, centred in each 55 dp row.
     */
    private float halfBarHeight = 17 * density;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * Used only to measure text widths at 15 dp, the same size drawBar sets on mTextPaint, so
     * measured widths match the drawn text.
     */
    private TextLayoutBuilder builder = new TextLayoutBuilder()
            .setTextSize((int) (15 * density));


    public LimitUpDistributeView(Context context) {
        this(context, null);
    }

    public LimitUpDistributeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitUpDistributeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height below depends on this, so it is set before the default height is computed.
        yItemHeight = 55 * density;

        width = View.resolveSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);

        // 22 dp for the axis band plus one row per entry; for example, 5 entries give 22 + 5 × 55
        // = 297 dp worth of pixels.
        int defaultHeight = mList == null ? (int) (density * 22) : (int) (density * 22 + yItemHeight * mList.size());

        // resolveSize keeps an exact parent height and caps the default by an at-most limit.
        height = View.resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for a null list, a largest count of 0 or an unset direction; the 0
        // check also keeps drawBar from dividing by zero.
        if (!isValid()) return;
        long maxValue = getMaxAndMinValue();

        // Cleared before drawBar adds the regions again, so taps always match the rows as last
        // drawn.
        clickRegions.clear();

        // Longest name by character count sets the width of the left gutter for labels.
        builder.setText(getMaxColumnName());
        // Scale example with a largest count of 20: each of the 6 ticks is worth ceil(20 / 6) = 4,
        // so labels run 4 to 24. maxRealWidth = xLineItemWidth × (20 / 24 × 6) = 5 tick widths, so
        // the longest bar ends exactly at the "20" position.
        Layout mLayout = builder.build();

        // 文字左边距的偏移量
        float lineLeft = mLayout.getWidth() + 11 * density;
        // X轴的Y坐标
        float lineTop = direction == DIRECTION_DOWN ? 22 * density : height - 22 * density;
        // 横线分为几格
        long xItemCount = 6;
        // 一格代表多少
        long xItemValue = (long) Math.ceil(1f * maxValue / xItemCount);
        // 最大数值文字占的空间
        float maxTextWidth = builder.setText(String.valueOf(maxValue)).build().getWidth() + 7 * density;
        // 宽横线每格宽度
        float xLineItemWidth = (width - lineLeft - maxTextWidth) / xItemCount;
        // 刻度线长度
        float xAliasLineHeight = 3 * density;
        // 最大类目实际占用区域宽度
        float maxRealWidth = xLineItemWidth * (1f * maxValue / (xItemValue * xItemCount) * xItemCount);
        // 绘制XY轴参考线
        drawXYAlias(canvas, lineLeft, lineTop, xItemCount, xItemValue, xAliasLineHeight, xLineItemWidth);
        // 绘制数据
        drawBar(canvas, maxValue, lineLeft, lineTop, maxRealWidth);
    }

    /** 绘制数据 */
    private void drawBar(Canvas canvas, long maxValue, float lineLeft, float lineTop, float maxRealWidth) {

        // 1.绘制代表数据的区块
        mPaint.setStyle(Paint.Style.FILL);

        RectF rectF;

        // drawXYAlias runs first and leaves mPaint in STROKE style, which is why FILL is set again
        // just above before the bars are drawn.
        mTextPaint.setTextSize(density * 15);
        // Offset added to a bar's vertical centre to get a baseline that centres 15 dp text on it.
        float baseLine = getFontBaseLine(mTextPaint.getFontMetrics());

        // Advances only when a special color is used, and at most three times, so specialColors
        // needs up to three entries.
        int specialIndex = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (barColor == null) {
                // Of the first three rows, those with a count above 3 take special colors in
                // order. For counts 5, 2, 8: row 0 gets specialColors[0], row 1 the default, row 2
                // specialColors[1].
                if (i < 3 && mList.get(i).getCount() > 3) {
                    mPaint.setColor(Color.parseColor(specialColors[specialIndex++]));
                } else {
                    mPaint.setColor(defaultBarColor);
                }
            } else
                mPaint.setColor(barColor[i]);

            rectF = new RectF();
            rectF.left = lineLeft;
            // Length is count / maxValue of maxRealWidth, scaled by fraction. For example, count
            // 10 of a largest 20 with maxRealWidth 300 px gives 150 px at fraction 1.
            rectF.right = rectF.left + 1f * mList.get(i).getCount() / maxValue * maxRealWidth * fraction;
            // Row centre is i × yItemHeight + half a row. With DIRECTION_DOWN it is shifted down
            // by lineTop, since the axis band sits at the top.
            rectF.top = i * yItemHeight + yItemHeight * 0.5f + (direction == DIRECTION_DOWN ? lineTop : 0) - halfBarHeight;
            rectF.bottom = rectF.top + 2 * halfBarHeight;

            canvas.drawRect(rectF, mPaint);

            mTextPaint.setTextAlign(Paint.Align.LEFT);
            //绘制代表数据的区块上的值
            canvas.drawText(String.valueOf(mList.get(i).getCount()), rectF.right + 7 * density, (rectF.top + rectF.bottom) / 2 + baseLine, mTextPaint);

            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            //绘制代表数据的区块左边的名字
            canvas.drawText(mList.get(i).getName(), rectF.left - 7 * density, (rectF.top + rectF.bottom) / 2 + baseLine, mTextPaint);

            // After drawing, the rectangle is widened right over the count text and left over the
            // name, so tapping either label also counts as a hit on the row.
            Layout mLayout = builder.setText(String.valueOf(mList.get(i).getCount())).build();
            //数字部分的Region
            rectF.right = rectF.right + 7 * density + mLayout.getWidth();

            mLayout = builder.setText(mList.get(i).getName()).build();
            //文字部分的RectF
            rectF.left = rectF.left - 7 * density - mLayout.getWidth();

            // A new RectF per row, so stored regions are not shared between rows.
            clickRegions.add(rectF);
        }
    }

    /** 绘制XY坐标轴 */
    private void drawXYAlias(Canvas canvas, float lineLeft, float lineTop, long xItemCount, long xItemValue, float xAliasLineHeight, float xLineItemWidth) {
        // 1.绘制实线
        // 1.1 纵线
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(2f);
        mPaint.setStyle(Paint.Style.STROKE);
        // Vertical axis spans the full view height; the horizontal axis sits at lineTop.
        canvas.drawLine(lineLeft, 0, lineLeft, height, mPaint);
        // 1.2 横线
        canvas.drawLine(0, lineTop, width, lineTop, mPaint);

        float baseLine = 0;
        float xAliasTextTopMargin = 0;
        float yTextOffset = 0;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);

        // With DIRECTION_DOWN the axis is near the top, so ticks point up, labels sit 8 dp above
        // it, and row ticks start below lineTop. Otherwise ticks point down and labels sit one
        // digit height plus 8 dp below the axis.
        if (direction == DIRECTION_DOWN) {
            baseLine = -xAliasLineHeight;
            xAliasTextTopMargin = -8 * density;
            yTextOffset = lineTop;
        } else {
            baseLine = xAliasLineHeight;
            Rect mRect = new Rect();
            // 文字在X轴下方, 需要加上一个数字文字的高度
            mTextPaint.getTextBounds("0123456789", 0, 10, mRect);
            xAliasTextTopMargin = mRect.height() + 8 * density;
        }
        // X轴刻度和数值
        for (int i = 0; i < xItemCount; i++) {
            // Tick i sits at i + 1 tick widths from the axis and is labelled xItemValue × (i + 1),
            // so for a tick value of 4 the labels are 4, 8, … 24.
            float x = lineLeft +  xLineItemWidth * (i + 1);
            canvas.drawLine(x, lineTop, x, lineTop + baseLine, mPaint);

            canvas.drawText(String.valueOf(xItemValue * (i + 1)), x, lineTop + xAliasTextTopMargin, mTextPaint);
        }
        // 绘制原点 0 位置
        canvas.drawText("0", lineLeft - 10 * density, lineTop + xAliasTextTopMargin, mTextPaint);

        // Y轴刻度
        for (int i = 0; i < mList.size(); i++) {
            // Y ticks mark row boundaries, one per entry, at multiples of yItemHeight.
            canvas.drawLine(lineLeft - xAliasLineHeight, yTextOffset + (i + 1) * yItemHeight, lineLeft, yTextOffset + (i + 1) * yItemHeight, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // Returning true on DOWN is what makes this view receive the later MOVE and UP events.
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap counts only on UP and only when the squared move distance is within (2 ×
                // mTouchSlop)²; with a slop of 8 px, a finger may drift up to 16 px. CANCEL
                // records the position but never navigates.
                lastX = x;
                lastY = y;
                // 移动距离在触摸阈值内才视为点击
                if (event.getAction() == MotionEvent.ACTION_UP && Math.pow(lastX - downX, 2) + Math.pow(lastY - downY, 2) - Math.pow(mTouchSlop * 2, 2) <= 0) {
                    for (int i = 0; i < clickRegions.size(); i++) {
                        if (clickRegions.get(i).contains(x, y)) {
                            // With DIRECTION_UP only rows 0 and 1 navigate, using fixed labels and
                            // codes "0" and "1"; taps on other rows do nothing.
                            if (direction == DIRECTION_UP) {
                                // 次新股是第一个, 老股票是第二个, 所以次新股传 0, 老股票传 1
                                if (i == 0)
                                    ActivityUtil.goLimitUpIndustryStockListActivity((Activity) getContext(), "次新股", type, "0");
                                else if (i == 1)
                                    ActivityUtil.goLimitUpIndustryStockListActivity((Activity) getContext(), "老股票", type, "1");
                            } else {
                                // With DIRECTION_DOWN, any row opens the list for that entry's own
                                // name and code.
                                ActivityUtil.goLimitUpIndustryStockListActivity((Activity) getContext(), mList.get(i).getName(), type, mList.get(i).getCode());
                            }
                            // Only the first region containing the point is handled.
                            return super.onTouchEvent(event);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = x;
                lastY = y;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setData(int type, int direction, ArrayList<LimitUpItemEntity> list) {
        // A null list or an unknown direction is ignored and keeps the previous state.
        if (list == null || (direction != DIRECTION_UP && direction != DIRECTION_DOWN))
            return;
        this.type = type;
        mList = list;
        this.direction = direction;
        // Ending a running animation before start restarts it from the beginning for the new data.
        if (animator.isRunning()) {
            animator.end();
        }
        animator.start();
        // Needed because the measured height depends on the list size.
        requestLayout();
    }

    private boolean isValid() {
        return mList != null && getMaxAndMinValue() != 0 && (direction == DIRECTION_DOWN || direction == DIRECTION_UP);
    }

    /**
     * Despite the name, returns only the largest count; it returns 0 for a null or empty list and
     * never goes below 0.
     */
    private long getMaxAndMinValue() {
        long barMax = 0;
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (barMax <= mList.get(i).getCount()) {
                    barMax = mList.get(i).getCount();
                }
            }
        }
        return barMax;
    }

    /**
     * Ties keep the earlier name because the comparison is strict; a null or empty list yields "".
     */
    private String getMaxColumnName() {
        String column = "";
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getName().length() > column.length()) {
                    column = mList.get(i).getName();
                }
            }
        }
        return column;
    }

    /**
     * From the font metrics: the offset added to a box's vertical centre to get a text baseline
     * that centres the glyphs in it.
     */
    public float getFontBaseLine(Paint.FontMetrics fm) {
        return -fm.descent + ((fm.bottom - fm.top) / 2);
    }

    /**
     * Changes only the fallback color used when no barColor array is set.
     */
    public void setBarColor(int color) {
        this.defaultBarColor = color;
    }

    /**
     * A non-null array overrides both the special and default colors for every row.
     */
    public void setBarColor(int[] color) {
        barColor = color;
    }
}
