/*
 * Draws six paired bars, a grey bar for each item's two value and a red bar for its one value,
 * animated by the inherited fraction, and opens the industry stock list when a pair is tapped.
 * setData caps the list at six and restarts the animator. onDraw fills all six slots, using zero
 * values and a placeholder name where the list is shorter, and records one click rectangle per
 * slot. onTouchEvent matches an up event near the down point against those rectangles for the
 * items actually present.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class UpDownHotCompareView extends BaseLimitUpAnimatorView {
    private float yTop;
    private float xItemWidth;
    private float barWidth;//每项高亮条的宽度
    /**
     * Number of slots drawn, whatever the list size. Each slot holds a left and a right bar
     * meeting at its centre.
     */
    private final int xTotalItemCount = 6;//每项有两个柱状条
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
     * After a valid onDraw it holds six rectangles, one per slot. Tap lookup reads only the first
     * mList.size() of them, and setData keeps that at six or fewer.
     */
    private List<RectF> clickRegions = new ArrayList<>();

    public UpDownHotCompareView(Context context) {
        this(context, null);
    }

    public UpDownHotCompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpDownHotCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barWidth = 21 * density;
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
            long maxBarValue = getMaxAndMinValue();
            String maxColumnName = getMaxColumnName();
            builder.setText(maxColumnName);
            mLayout = builder.build();
            // The longest plain name sets the layout height used to place the x axis, with 7dp of
            // space between the axis and the names.
            yTop = getHeight() - mLayout.getHeight() - 7 * density;
            float yTopPadding = 20 * density;
            //绘制x轴
            mPaint.setColor(0xFFBEBEBE);
            canvas.drawLine(0, yTop, getWidth(), yTop, mPaint);
            // Slots share the full width equally. For width 600, the slots are 100 wide and the
            // centres fall at 50, 150, 250 and so on.
            xItemWidth = (float) getWidth() / xTotalItemCount;
            float maxBarHeight = yTop - yTopPadding;
            for (int i = 0; i < xTotalItemCount; i++) {
                float centerX = xItemWidth * (0.5F + i);
                long one = 0;
                long two = 0;
                // Slots past the end of the list draw as zero-height bars with this placeholder
                // name, so the axis always shows six entries.
                String name = "暂无";
                if (i < mList.size()) {
                    one = mList.get(i).getOne();
                    two = mList.get(i).getTwo();
                    name = mList.get(i).getName();
                }
                //左侧柱状条
                RectF leftRectF = new RectF();
                // The left bar ends at the slot centre and the right bar starts there, so the pair
                // is symmetric around centerX.
                leftRectF.right = centerX;
                leftRectF.left = leftRectF.right - barWidth;
                leftRectF.bottom = yTop;
                // Both bars are scaled against the maximum of one and two, so neither draws
                // taller than the plot area.
                leftRectF.top = leftRectF.bottom - two * maxBarHeight / maxBarValue * fraction;
                // Grey left bar shows two, red right bar shows one, each with its value 7dp above
                // its top.
                mPaint.setColor(0xFFD9DEE3);
                canvas.drawRect(leftRectF, mPaint);
                //绘制文本
                canvas.drawText(String.valueOf(two), centerX - 0.5F * barWidth, leftRectF.top - 7 * density, mTextPaint);
                //右侧柱状条
                RectF rightRectF = new RectF();
                rightRectF.left = centerX;
                rightRectF.right = rightRectF.left + barWidth;
                rightRectF.bottom = yTop;
                rightRectF.top = rightRectF.bottom - one * maxBarHeight / maxBarValue * fraction;
                mPaint.setColor(0xFFEB333B);
                canvas.drawRect(rightRectF, mPaint);
                canvas.drawText(String.valueOf(one), 0.5F * barWidth + centerX, rightRectF.top - 7 * density, mTextPaint);
                //绘制x轴的值
                canvas.save();
                builder.setText(name);
                mLayout = builder.build();
                // Centres the name layout under the pair of bars. save and restore keep the
                // translation from moving the next slot's drawing.
                canvas.translate(centerX - 0.5F * mLayout.getWidth(), yTop + 7 * density);
                mLayout.draw(canvas);
                canvas.restore();
                RectF rectF = new RectF();
                // The click region starts at the taller bar's top and reaches the bottom of the
                // view, two bar widths wide, so the whole pair and its name respond.
                if (leftRectF.top > rightRectF.top) rectF.top = rightRectF.top;
                else rectF.top = leftRectF.top;
                rectF.left = centerX - barWidth;
                rectF.right = rectF.left + 2 * barWidth;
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
                // Returning true on down lets the later move, up and cancel events reach this
                // view.
                return true;//为了接受action_up事件，必须设置这个返回值为true
            case MotionEvent.ACTION_MOVE:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP://突发事件可能传至这个action_cancel
            case MotionEvent.ACTION_CANCEL:
                lastX = x;
                lastY = y;
                // A tap counts when the squared distance between up and down is at most (2 *
                // mTouchSlop) squared. With a slop of 8, moving 10 and 10 gives 200, which is
                // within 256. Cancel shares this branch but is excluded by the action check.
                if (event.getAction() == MotionEvent.ACTION_UP && isValueValid() && Math.pow(lastX - downX, 2) + Math.pow(lastY - downY,
                        2) - Math.pow(mTouchSlop * 2, 2) <= 0) {
                    //抬起和按下的位置到是误差范围内才产生点击事件，且在条目内才响应
                    for (int i = 0; i < mList.size(); i++) {
                        if (clickRegions.get(i).contains(x, y)) {
                            // Opens the stock list with the fixed type 104. It casts the context
                            // to Activity, so the view must live in an Activity.
                            ActivityUtil.goLimitUpIndustryStockListActivity((Activity)
                                    getContext(), mList.get(i).getName(), 104, mList.get(i).getCode());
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

    public void setData(List<LimitUpItemEntity> mList) {
        // A null or empty list is ignored and the chart keeps its previous data. Lists longer than
        // six are cut to a subList view of the caller's list.
        if (mList != null && mList.size() != 0) {
            //处理多余数据
            if (mList.size() <= 6) {
                this.mList = mList;
            } else {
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
                // The maximum is taken over one and two, and is at least 1.
                if (barMax <= mList.get(i).getOne()) barMax = mList.get(i).getOne();
                if (barMax <= mList.get(i).getTwo()) barMax = mList.get(i).getTwo();
            }
        }
        // The floor of 1 makes all-zero data draw flat bars instead of dividing by zero in the
        // height calculation.
        return Math.max(barMax, 1);
    }

    private String getMaxColumnName() {
        String column = "";
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                // The first name with the greatest length wins, since ties do not replace it. An
                // empty list returns an empty string.
                if (mList.get(i).getName().length() > column.length()) column = mList.get(i)
                        .getName();
            }
        }
        return column;
    }
}
