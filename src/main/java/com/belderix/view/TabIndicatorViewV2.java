/*
 * Lays the tabs out as equal-width TextViews and keeps the selection in selectedPosition.
 * selectPosition records the selection and recolours every tab through refreshTabs. It then moves
 * the underline offset, either animated or at once, and dispatchDraw paints the underline from
 * that offset. Subclasses can also set the offset directly with setIndicatorOffset, as a pager
 * scroll does.
 */
package com.belderix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 分类标题 V2：等分的一排标签。
 * Type 0 marks the selected tab with its text colour and an underline; type 1 and 2 are segmented
 * buttons (type 2 with round corners of setRadius dp) whose selected tab is filled.
 */
public class TabIndicatorViewV2 extends LinearLayout implements View.OnClickListener {

    private static final int ACCENT = 0xFF089FE6;

    private int type;
    /**
     * In dp; converted to pixels in refreshTabs and used only by type 2.
     */
    private float radius;
    /**
     * In sp, applied to the existing tabs and to tabs created later.
     */
    private float textSize = 14;
    private int normalTextColor = 0xFF333333;
    private int selectedTextColor = ACCENT;
    /**
     * Set by setTabTextColors so that a later setType keeps the chosen colours.
     */
    private boolean textColorsSet;
    /**
     * -1 means no tab is selected, and then no underline is drawn.
     */
    private int selectedPosition = -1;
    /** Left edge of the underline, in tab widths. */
    private float indicatorOffset;
    private ValueAnimator indicatorAnimator;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectedListener onTabSelectedListener;

    public TabIndicatorViewV2(Context context) {
        this(context, null);
    }

    public TabIndicatorViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicatorViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(ACCENT);
    }

    public void setType(int type) {
        this.type = type;
        // Segmented buttons read as accent text on white, white on the filled tab.
        if (type != 0 && !textColorsSet) {
            normalTextColor = ACCENT;
            selectedTextColor = 0xFFFFFFFF;
        }
        refreshTabs();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        refreshTabs();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Every child is cast to TextView; only setTitles adds children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(textSize);
        }
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        this.normalTextColor = normalColor;
        this.selectedTextColor = selectedColor;
        this.textColorsSet = true;
        refreshTabs();
    }

    /**
     * Replaces the tabs and selects the first one.
     */
    public void setTitles(List<String> titles) {
        removeAllViews();
        // Cleared so an old index cannot point past the new tabs. With an empty list it stays -1,
        // because selectPosition(0) then finds no child.
        selectedPosition = -1;
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextSize(textSize);
            tab.setGravity(Gravity.CENTER);
            // The tag is the tab's index, read back by onClick.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives every tab the same share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Not animated, and reported to an OnTabSelectedListener that is already set.
        selectPosition(0, false);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    @Override
    public void onClick(View v) {
        if ((Integer) v.getTag() == selectedPosition) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(selectedPosition);
            }
            return;
        }
        selectPosition((Integer) v.getTag(), true);
    }

    /**
     * Selects a tab and tells the listener, also when it is the tab already selected (callers
     * use this to show a chart or value of the tab); with smooth the underline slides there.
     * A tap on the selected tab tells onTabReselected instead.
     */
    public void selectPosition(int position, boolean smooth) {
        // An out-of-range position, including any position on an empty row, changes nothing.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        selectedPosition = position;
        refreshTabs();
        moveIndicator(position, smooth);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(position);
        }
    }

    private void moveIndicator(float target, boolean smooth) {
        if (indicatorAnimator != null) {
            // A running slide is stopped so two animations never move the underline at once. The
            // new 200 ms slide starts from wherever the last one stopped.
            indicatorAnimator.cancel();
        }
        if (!smooth) {
            setIndicatorOffset(target);
            return;
        }
        indicatorAnimator = ValueAnimator.ofFloat(indicatorOffset, target).setDuration(200);
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setIndicatorOffset((Float) animation.getAnimatedValue());
            }
        });
        indicatorAnimator.start();
    }

    /**
     * Puts the underline at a fractional tab position, as a pager scroll does.
     */
    protected void setIndicatorOffset(float offset) {
        // Example: 1.5 puts the underline halfway between tabs 1 and 2. Neither the selection nor
        // the text colours change.
        indicatorOffset = offset;
        invalidate();
    }

    protected int getSelectedPosition() {
        return selectedPosition;
    }

    protected void refreshTabs() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setTextColor(selected ? selectedTextColor : normalTextColor);
            if (type == 0) {
                // Type 0 tabs have no background, because the underline marks the selection.
                tab.setBackgroundDrawable(null);
            } else {
                // A new drawable is made for each tab on every refresh, so tabs never share one.
                GradientDrawable gd = new GradientDrawable();
                // The selected tab is filled with the normal text colour, and its text takes the
                // selected colour on top of that fill.
                gd.setColor(selected ? normalTextColor : 0x00000000);
                // The border is at least 1 pixel: at density 0.75 the cast gives 0, which becomes
                // 1.
                gd.setStroke(Math.max(1, (int) density), normalTextColor);
                if (type == 2) {
                    gd.setCornerRadius(radius * density);
                }
                tab.setBackgroundDrawable(gd);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The underline is drawn after the children, so it lies over them.
        super.dispatchDraw(canvas);
        if (type != 0 || getChildCount() == 0 || selectedPosition < 0) {
            return;
        }
        // Example: 1080 pixels without padding and 4 tabs give tabWidth 270 and inset 67.5. At
        // offset 1 the line runs from 337.5 to 472.5, the middle half of the second tab.
        float tabWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / getChildCount();
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        float inset = tabWidth / 4;
        float left = getPaddingLeft() + indicatorOffset * tabWidth + inset;
        // The line always takes the selected text colour, including a colour set by
        // setTabTextColors.
        indicatorPaint.setColor(selectedTextColor);
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth - 2 * inset, getHeight(), indicatorPaint);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }
}
