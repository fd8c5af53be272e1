/*
 * Draws an animated bar chart of up to six LimitUpItemEntity counts, with a y axis labelled from 0
 * to the largest count, and opens a stock list when a bar is tapped. setData checks the type, caps
 * the list at six items and restarts the inherited animator. Each onDraw works out the axis
 * positions from text measurements, scales each bar by fraction, and rebuilds clickRegions with
 * one rectangle per item in list order. onTouchEvent looks up a tap in those rectangles, so it
 * relies on the most recent onDraw.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class UpDownDistributeView extends BaseLimitUpAnimatorView {
    /**
     * A value from 100 to 103 accepted by setData, passed unchanged to the stock list activity
     * when a bar is tapped.
     */
    private int type;
    /**
     * Colour strings from a resource array, used in order for the highlighted bars among the first
     * three items.
     */
    private String[] specialColors;
    private float yTop;
    private float xLeft;
    private float xItemWidth;
    private float barWidth;//每项高亮条的宽度
    /**
     * The chart always splits its width into six slots, so bars keep the same width and position
     * when fewer items are given.
     */
    private final int xTotalItemCount = 6;
    List<LimitUpItemEntity> mList;
    private float lastX = 0;
    private float lastY = 0;

    private float downX = 0;
    private float downY = 0;
    private Paint mPaint;

    private TextLayoutBuilder builder;
    private TextPaint mTextPaint;
    private Layout mLayout;

    /**
     * Rebuilt on every valid onDraw. Index i belongs to mList item i, and the touch handler
     * depends on that.
     */
    private List<RectF> clickRegions = new ArrayList<>();

    public UpDownDistributeView(Context context) {
        this(context, null);
    }

    public UpDownDistributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpDownDistributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        specialColors = getResources().getStringArray(R.array.limit_up_special_colors);
        barWidth = 34 * density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
        builder = new TextLayoutBuilder();
        builder.setTextSize((int) mTextPaint.getTextSize()).setAlignment(Layout.Alignment.ALIGN_CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isValueValid()) {
            clickRegions.clear();
            // The largest count sets the scale. The y axis sits just right of that number's
            // laid-out width plus 9dp, so the label fits on its left.
            long maxBarValue = getMaxAndMinValue();
            String maxColumnName = getMaxColumnName();
            builder.setText(String.valueOf(maxBarValue));
            mLayout = builder.build();
            xLeft = mLayout.getWidth() + 9 * density;

            // The tallest name layout decides how far above the bottom the x axis (yTop) sits,
            // leaving room for the names under the bars.
            builder.setText(maxColumnName);
            mLayout = builder.build();
            yTop = getHeight() - mLayout.getHeight() - 9 * density;

            float yTopPadding = 20 * density;

            //绘制一次坐标轴
            mPaint.setColor(0xFFBEBEBE);
            canvas.drawLine(xLeft, 0, xLeft, getHeight(), mPaint);
            canvas.drawLine(0, yTop, getWidth(), yTop, mPaint);
            //绘制y轴最大值固定线及文本
            canvas.drawLine(xLeft - 5 * density, yTopPadding, xLeft, yTopPadding, mPaint);
            // mTextPaint is shared. Right alignment is set for the two y axis labels and switched
            // back to centre before the bar values are drawn.
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("" + maxBarValue, xLeft - 9 * density, yTopPadding, mTextPaint);
            //绘制y轴最小值文本
            canvas.drawText("0", xLeft - 9 * density, yTop + 18 * density, mTextPaint);
            float xSpace = 10 * density;
            // Slot width is the width left after the axis and a 10dp gap, divided by six. For
            // example, width 700, xLeft 60 and a 10dp gap of 30 give a slot width of 101.67.
            xItemWidth = ((float) (getWidth() - xLeft - xSpace) / xTotalItemCount);

            float maxBarHeight = yTop - yTopPadding;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            //绘制高亮条
            int specialColorCount = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (i < 3 && mList.get(i).getCount() > 3) {//前三项中大于3的显示彩色
                    mPaint.setColor(Color.parseColor(specialColors[specialColorCount++]));
                } else {//蓝色
                    mPaint.setColor(0xFF089FE6);
                }
                //绘制高亮条
                RectF rectF = new RectF();
                rectF.left = xLeft + xSpace + i * xItemWidth;
                rectF.right = rectF.left + barWidth;
                rectF.bottom = yTop;
                // The height is in proportion to the largest count, times fraction. With count 5,
                // max 10, a plot height of 200 and fraction 0.5, the bar is 50 tall.
                rectF.top = rectF.bottom - mList.get(i).getCount() * maxBarHeight / maxBarValue * fraction;
                canvas.drawRect(rectF, mPaint);
                //绘制高亮条上部的值
                canvas.drawText(String.valueOf(mList.get(i).getCount()), (rectF.left + rectF.right) / 2, rectF.top - 7 * density, mTextPaint);
                //绘制高亮条下部的名称
                canvas.save();
                builder.setText(mList.get(i).getNameWithLine());
                mLayout = builder.build();
                // Centres the name layout under its bar, 7dp below the axis. save and restore keep
                // the translation from moving later drawing.
                canvas.translate(xLeft + xSpace + i * xItemWidth + 0.5F * (barWidth - mLayout.getWidth()), yTop + 7 * density);
                mLayout.draw(canvas);
                canvas.restore();
                // The click region extends from the bar's top to the bottom of the view, so
                // tapping the name under the bar also counts.
                rectF.bottom = getHeight();
                clickRegions.add(rectF);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Returning true on down is what makes the view receive the matching move and up
                // events.
                return true;//为了接受action_up事件，必须设置这个返回值为true
            case MotionEvent.ACTION_MOVE:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP://突发事件可能传至这个action_cancel
                lastX = x;
                lastY = y;
                // A tap counts only when up lies within twice the touch slop of down; cancel
                // events never count as taps.
                if (isValueValid() && Math.pow(lastX - downX, 2) + Math.pow(lastY - downY,
                        2) - Math.pow(mTouchSlop * 2, 2) <= 0) {
                    //抬起和按下的位置到是误差范围内才产生点击事件，且在条目内才响应
                    for (int i = 0; i < mList.size(); i++) {
                        // Regions are tested in list order and the first one that contains the
                        // point wins. Opening the stock list casts the context to Activity, so the
                        // view must be hosted in an Activity context.
                        if (clickRegions.get(i).contains(x, y)) {
                            ActivityUtil.goLimitUpIndustryStockListActivity((Activity)
                                    getContext(), mList.get(i).getName(), type, mList
                                    .get(i).getCode());
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The event is still passed to the superclass after this view's own handling.
        return super.onTouchEvent(event);
    }

    public void setData(int type, List<LimitUpItemEntity> mList) {
        // Null or empty lists and types outside 100 to 103 are ignored, and the previously shown
        // data stays.
        if (mList != null && mList.size() != 0 && type >= 100 &&
                type <= 103) {
            this.type = type;
            //处理多余数据
            if (mList.size() <= 6) {
                this.mList = mList;
            } else {
                // subList returns a view backed by the caller's list, so later changes to the
                // first six items there show up in this chart.
                this.mList = mList.subList(0, 6);
            }
            //开始绘制动画
            if (animator.isRunning()) animator.end();
            animator.start();
        }
    }

    private boolean isValueValid() {
        return mList != null;
    }

    private long getMaxAndMinValue() {
        long barMax = 0;
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                // Uses <= so an equal count also replaces the maximum. If every count is 0, it
                // returns 0.
                if (barMax <= mList.get(i).getCount()) barMax = mList.get(i).getCount();
            }
        }
        return barMax;
    }

    private String getMaxColumnName() {
        // Compares the plain name lengths but returns the line-broken form, so the measured layout
        // height matches the names drawn under the bars.
        String column = "";//来获取需要换行的x轴名称
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getName().length() > column.length())
                    column = mList.get(i).getNameWithLine();
            }
        }
        return column;
    }
}
