/*
 * Draws a horizontal paired bar chart. Each item gets a grey bar for getTwo() above a red bar for
 * getOne(), both scaled against the largest value across all items. Each item's name is
 * right-aligned to the left of a vertical axis. setData stores the list, requests a new layout so
 * the height becomes one row per item, and restarts a one-second animator whose fraction grows
 * every bar from zero. onDraw rebuilds the tap rectangles on each pass, and onTouchEvent matches
 * an up event against them by index to pass the tapped item's name and code to ActivityUtil.
 */
package com.belderix.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belderix.module.LimitUpItemEntity;
import com.belderix.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class LargeUpDownHotCompareView extends View {

    /**
     * Multiplier that turns the dp sizes used below into pixels.
     */
    private float density = getResources().getDisplayMetrics().density;

    private int width, height;

    /**
     * 文本与图之间的距离
     */
    private float xLeft;

    /**
     * 柱状图的高
     */
    private float barHeight = 17 * density;

    /**
     * Height of one row holding both bars, so row i spans yItemHeight*i to yItemHeight*(i+1) and
     * its two bars meet at the row's middle.
     */
    private float yItemHeight = 55 * density;

    /**
     * Animation progress from 0 to 1, multiplied into every bar length in onDraw, so bars have
     * zero length until setData starts the animator.
     */
    private float fraction = 0f;

    private List<LimitUpItemEntity> mList;

    /**
     * One rectangle per item in mList order, rebuilt on every draw; onTouchEvent reads it with the
     * same index as mList, so it has entries only after a draw with data.
     */
    private List<RectF> clickRegions = new ArrayList<>();

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * Read once after the 14dp text size is set, so getFontBaseLine works from those metrics for
     * every label.
     */
    private Paint.FontMetrics fm;

    private ValueAnimator animator;

    private int mTouchSlop;

    private float lastX = 0;
    private float lastY = 0;
    private float downX = 0;
    private float downY = 0;

    public LargeUpDownHotCompareView(Context context) {
        this(context, null);
    }

    public LargeUpDownHotCompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeUpDownHotCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(14 * density);
        fm = mTextPaint.getFontMetrics();

        // 动画
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        // Each frame stores the new fraction and invalidates; postInvalidate may be called from
        // any thread.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                postInvalidate();
            }
        });

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Asks for the full screen width in pixels, which resolveSize caps at an AT_MOST limit or
        // replaces with an EXACTLY size.
        width = resolveSize((int) (getResources().getDisplayMetrics().widthPixels), widthMeasureSpec);
        // Asks for one row per item, e.g. 4 items at density 2 give 4 * 110 = 440 px; with no data
        // it asks for 0.
        height = resolveSize(mList == null ? 0 : (int) (yItemHeight * mList.size()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画数据
        if (isValueValid()) {
            // Cleared first so the list stays one-to-one with mList for the touch lookup.
            clickRegions.clear();
            // 所有数据中最大的值
            long maxBarValue = getMaxAndMinValue();
            // 算起点坐标
            String nameStr = getMaxColumnName();
            Rect rect = new Rect();
            mTextPaint.getTextBounds(nameStr, 0, nameStr.length(), rect);
            xLeft = rect.width() + 11 * density;

            // Reserves room on the right for the widest value label: the pixel width of the
            // maximum value's digits plus 8dp, since labels start 6dp past a bar's end.
            mTextPaint.getTextBounds(maxBarValue + "", 0, (maxBarValue + "").length(), rect);
            float blank = rect.width() + 8 * density;
            mPaint.setColor(0xffbebebe);
            canvas.drawLine(xLeft, 0, xLeft, getHeight(), mPaint);

            // Usable bar length; a value equal to maxBarValue at fraction 1 spans all of it. E.g.
            // width 1080, xLeft 200 and blank 80 give w = 800, so a value of 30 with a maximum of
            // 120 draws 200 px.
            float w = width - xLeft - blank;
            for (int i = 0; i < mList.size(); i++) {
                // Reset on each row because the name label below switches the paint to RIGHT.
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                // Row centre: the top bar ends on it and the bottom bar starts on it.
                float y = yItemHeight * (i + 0.5f);

                mPaint.setColor(0xffbebebe);
                // Short tick 3dp left of the axis at the row's top boundary.
                canvas.drawLine(xLeft - 3 * density, yItemHeight * i, xLeft, yItemHeight * i, mPaint);

                // 上柱状
                RectF rfTop = new RectF();
                rfTop.bottom = y;
                rfTop.top = rfTop.bottom - barHeight;
                rfTop.left = xLeft;
                // maxBarValue is at least 1, so this never divides by zero; w is a float, so the
                // product is computed in float.
                rfTop.right = rfTop.left + (w * mList.get(i).getTwo() / maxBarValue) * fraction;
                mPaint.setColor(0xffd9dee3);
                canvas.drawRect(rfTop, mPaint);
                // The label starts 6dp past the bar end, with the baseline shifted so the text is
                // centred on the bar.
                canvas.drawText(String.valueOf(mList.get(i).getTwo()),
                        rfTop.right + 6 * density,
                        (y - 0.5f * barHeight + getFontBaseLine(fm)),
                        mTextPaint);

                // 下柱状
                RectF rfBottom = new RectF();
                rfBottom.top = y;
                rfBottom.bottom = rfBottom.top + barHeight;
                rfBottom.left = xLeft;
                rfBottom.right = rfBottom.left + (w * mList.get(i).getOne() / maxBarValue) * fraction;
                mPaint.setColor(0xffeb333b);
                canvas.drawRect(rfBottom, mPaint);
                canvas.drawText(String.valueOf(mList.get(i).getOne()),
                        rfBottom.right + 6 * density,
                        (y + 0.5f * barHeight + getFontBaseLine(fm)),
                        mTextPaint);

                // 左边概念名称
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                // Right-aligned so every name ends 11dp before the axis whatever its length.
                canvas.drawText(mList.get(i).getName(), xLeft - 11 * density, (y + getFontBaseLine(fm)), mTextPaint);

                // The tap area covers both bars up to the longer one, from y - barHeight to y +
                // barHeight, and it grows with the animation like the bars do.
                RectF clickRegion = new RectF();
                clickRegion.left = xLeft;
                if (rfTop.right > rfBottom.right) {
                    clickRegion.right = rfTop.right;
                } else {
                    clickRegion.right = rfBottom.right;
                }

                clickRegion.top = y - barHeight;
                clickRegion.bottom = clickRegion.top + 2 * barHeight;

                clickRegions.add(clickRegion);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Returning true for DOWN is what lets the view receive the later MOVE and UP
                // events.
                return true;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                lastX = x;
                lastY = y;
                // Counts as a tap only if the finger moved at most twice the touch slop from the
                // down point, compared with squared distances. CANCEL never counts as a tap.
                if (isValueValid() && (Math.pow(lastX - downX, 2) + Math.pow(lastY - downY, 2) - Math.pow(mTouchSlop * 2, 2)) <= 0.0) {
                    // Regions are checked in list order and the first containing the point wins;
                    // each lies within its own row, so at most one matches.
                    for (int i = 0; i < mList.size(); i++) {
                        if (clickRegions.get(i).contains(x, y)) {
                            // getContext() is cast directly, so the view must be hosted with an
                            // Activity context.
                            ActivityUtil.goLimitUpIndustryStockListActivity((Activity)(getContext()), mList.get(i).getName(),
                                    104, mList.get(i).getCode());
                            break;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }

        // UP, MOVE and CANCEL still reach View's default handling after the checks above.
        return super.onTouchEvent(event);
    }

    public void setData(List<LimitUpItemEntity> list) {
        // Null or empty input is ignored, so the chart keeps its previous list.
        if (list == null || list.size() == 0) {
            return;
        }

        mList = list;
        // The row count may change, so the height must be measured again.
        requestLayout();

        // end() jumps a running animation to its final value, and start() then replays it from 0
        // so the bars regrow for the new data.
        if (animator.isRunning()) {
            animator.end();
        }
        animator.start();
    }

    private boolean isValueValid() {
        // Only null is checked, because setData never stores an empty list.
        return mList != null;
    }

    /**
     * 所有数据中最大的值
     */
    private long getMaxAndMinValue() {
        // Maximum over both values of all items; it is floored at 1, so all-zero data gives 1 and
        // zero-length bars instead of a division by zero.
        long maxValue = 0;
        if (null != mList) {
            for (int i = 0; i < mList.size(); i++) {
                if (maxValue <= mList.get(i).getOne()) {
                    maxValue = mList.get(i).getOne();
                }
                if (maxValue <= mList.get(i).getTwo()) {
                    maxValue = mList.get(i).getTwo();
                }
            }
        }
        return Math.max(maxValue, 1);
    }

    /**
     * 名称栏最长的字符
     */
    private String getMaxColumnName() {
        // Because the comparison is strict, the first name among those of equal greatest length is
        // kept.
        String name = "";
        if (null != mList) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getName().length() > name.length()) {
                    name = mList.get(i).getName();
                }
            }
        }
        return name;
    }

    // 文字基线相对于垂直中心的偏移
    public float getFontBaseLine(Paint.FontMetrics fm) {
        // Distance from a wanted vertical centre down to the text baseline: half the full glyph
        // box height minus the descent. E.g. top -15, bottom 4 and descent 3.5 give 9.5 - 3.5 = 6,
        // so the baseline sits 6 px below the centre.
        return  (-fm.descent + (fm.bottom - fm.top) / 2);
    }
}
