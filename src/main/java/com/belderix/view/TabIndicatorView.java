/*
 * Shows a row of equal-width text tabs with an optional colored bar under the selected one.
 * setData rebuilds the tabs and selects the first one. A click or selectPosition recolors every
 * tab, slides the bar with a 200 ms translationX animation and notifies the listener. The bar
 * width is computed once, after the next layout pass, so a selection made before then uses an item
 * width of 0. llContent and indicator are assigned by TabIndicatorView_, so any method that
 * touches them needs an inflated instance of that subclass.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.belderix.R;
import com.belderix.utils.ScreenUtil;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 分类标题
 */
@EViewGroup(R.layout.tab_indicator_view)
public class TabIndicatorView extends RelativeLayout implements View.OnClickListener {
    /**
     * Gap in pixels on each side of the bar inside its tab: 15 dp scaled by screen density, e.g.
     * 45 px at density 3.
     */
    private int indicatorPadding = (int) (15 * ScreenUtil.getScreenDensity());
    private int indicatorColor = 0xffc32531;
    private int selectedTxtColor = 0xffc32531;
    private int unSelectedTxtColor = 0xFF000000;
    private int selectedBgColor = 0xffffffff;
    private int unSelectedBgColor = 0xffffffff;
    private int textSize = 15;
    /**
     * Bar width in pixels, set by the layout listener in setData; it stays 0 until that listener
     * runs.
     */
    private int itemWidth;
    @ViewById
    LinearLayout llContent;
    @ViewById
    View indicator;
    /**
     * Starts at 0, which is why the first selectPosition(0) does not animate the bar.
     */
    private int lastPosition;
    private int width;
    private OnTabIndicatorItemListener onTabIndicatorItemListener;
    /**
     * 是否显示滑动指示器View
     */
    private boolean isShowIndicator = true;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置tab indicator数据
     *
     * @param dataList
     */
    public void setData(final List<String> dataList) {
        // Null or empty input leaves the current tabs as they are.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (isShowIndicator) {
            // The view width is only known after layout, so the bar is sized in a global layout
            // listener that removes itself on its first call.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //set size indicator
                    itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / dataList.size() - indicatorPadding * 2;
                    ViewGroup.MarginLayoutParams rlp = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
                    rlp.width = itemWidth;
                    indicator.setLayoutParams(rlp);
                    rlp.setMargins(indicatorPadding, 0, 0, 0);
                }
            });
            // The color is read only here, so setIndicatorColor takes effect on the next setData.
            indicator.setBackgroundColor(indicatorColor);
        }
        llContent.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            TextView mTextView = new TextView(getContext());
            mTextView.setTextSize(textSize);
            // onClick reads this index back to find the tab.
            mTextView.setTag(i);
            mTextView.setText(dataList.get(i));
            mTextView.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row equally between the tabs.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            mTextView.setLayoutParams(lp);
            mTextView.setOnClickListener(this);
            llContent.addView(mTextView);
        }
        // Selects the first tab, which also fires the listener with 0.
        selectPosition(0);
    }

    /**
     * 设置tab indicator数据
     *
     * @param tabs
     */
    public void setData(String[] tabs) {
        if (tabs == null || tabs.length == 0) {
            return;
        }
        setData(Arrays.asList(tabs));
    }

    /**
     * 恢复为默认状态
     */
    private void reSetColor() {
        // Puts every tab back to the unselected look before selectPosition paints the chosen one.
        for (int i = 0; i < llContent.getChildCount(); i++) {
            switch (type) {
                case TYPE_TWO:
                    // In style two each tab gets a 1 px border in the selected background color
                    // over the unselected fill.
                    GradientDrawable gd = new GradientDrawable();
                    gd.setStroke(1, selectedBgColor);
                    gd.setColor(unSelectedBgColor);
                    llContent.getChildAt(i).setBackgroundDrawable(gd);
                    break;
                default:
                    llContent.getChildAt(i).setBackgroundColor(unSelectedBgColor);
                    break;
            }
            ((TextView) llContent.getChildAt(i)).setTextColor(unSelectedTxtColor);
        }
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        selectPosition(position);
    }

    /**
     * 选中tab 指定位置
     *
     * @param position
     */
    public void selectPosition(int position) {
        // Out-of-range positions are ignored, including any call made while there are no tabs.
        if (position < 0 || position > llContent.getChildCount() - 1) {
            return;
        }
        reSetColor();
        ((TextView) llContent.getChildAt(position)).setTextColor(selectedTxtColor);
        // For the chosen tab, this plain color replaces the bordered drawable that reSetColor set.
        llContent.getChildAt(position).setBackgroundColor(selectedBgColor);
        // The bar moves from its current offset to the tab's left edge; with itemWidth 180 and gap
        // 45, position 2 ends at (180 + 90) * 2 = 540.
        if (isShowIndicator && position != lastPosition) {
            float startX = indicator.getTranslationX();
            ObjectAnimator.ofFloat(indicator, "translationX", new float[]{startX, (itemWidth + indicatorPadding * 2) * position}).setDuration(200L).start();
        }
        lastPosition = position;
        // Called on every valid selection, even when the same tab is selected again.
        if (onTabIndicatorItemListener != null) {
            onTabIndicatorItemListener.onItemClick(position);
        }
    }

    public void setOnTabIndicatorItemListener(OnTabIndicatorItemListener onTabIndicatorItemListener) {
        this.onTabIndicatorItemListener = onTabIndicatorItemListener;
    }

    public OnTabIndicatorItemListener getOnTabIndicatorItemListener() {
        return onTabIndicatorItemListener;
    }

    /**
     * 设置indicator左右间距
     */
    public void setIndicatorPadding(int indicatorPadding) {
        // Only the layout listener and selectPosition read this, so set it before setData.
        this.indicatorPadding = indicatorPadding;
    }

    /**
     * 设置indicator颜色
     *
     * @param indicatorColor
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * 设置未选中状态的背景色
     *
     * @param unSelectedBgColor
     */
    public void setUnSelectedBgColor(int unSelectedBgColor) {
        this.unSelectedBgColor = unSelectedBgColor;
    }

    /**
     * 设置选中状态的文本颜色
     *
     * @param selectedTxtColor
     */
    public void setSelectedTxtColor(int selectedTxtColor) {
        this.selectedTxtColor = selectedTxtColor;
    }

    /**
     * 设置未选中状态的文本颜色
     *
     * @param unSelectedTxtColor
     */
    public void setUnSelectedTxtColor(int unSelectedTxtColor) {
        this.unSelectedTxtColor = unSelectedTxtColor;
    }

    /**
     * 设置选中状态的背景色
     *
     * @param selectedBgColor
     */
    public void setSelectedBgColor(int selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
    }

    /**
     * Used only when setData builds the tabs; TextView treats the value as sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public static final int TYPE_TWO = 2;
    private int type;

    /**
     * Draws a border around the whole view and pads it by the stroke width so the tabs sit inside
     * the border.
     */
    public void setStroke(int width, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(width, color);
        setBackgroundDrawable(gd);
        setPadding(width, width, width, width);
    }

    /**
     * 是否显示指示器
     *
     * @param isShow
     */
    public void isShowIndicator(boolean isShow) {
        // When false, setData and selectPosition neither size nor move the bar; this needs the
        // inflated indicator view.
        this.isShowIndicator = isShow;
        indicator.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 类型二
     */
    public void applyStyleTwo(int textSize) {
        // Colors set here apply on the next selection and the text size on the next setData; the
        // bar is hidden and the border is drawn at once.
        type = TYPE_TWO;
        isShowIndicator(false);
        setTextSize(14);
        setSelectedTxtColor(0xFFffffff);
        setUnSelectedTxtColor(0xFF089FE6);
        setSelectedBgColor(0xFF089FE6);
        setUnSelectedBgColor(0xFFffffff);
        setStroke(1, 0xFF089FE6);
    }

    public interface OnTabIndicatorItemListener {
        void onItemClick(int position);
    }
}
