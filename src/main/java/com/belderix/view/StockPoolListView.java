/*
 * Shows a vertical list of stock pool rows that starts with a limited number of items and can
 * switch between that short view and the full list. setData fills the container with the first
 * rows and decides whether the toggle label is shown. Each click on that label rebuilds the
 * container with either all rows or the short count, then flips the expand flag. Rows are item
 * views built through StockPoolItemView_ with a shared background drawable.
 */
package com.belderix.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolItemEntity;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 股票池列表，可展开与收起
 */
@EViewGroup(R.layout.view_stock_pool_list)
public class StockPoolListView extends LinearLayout {
    @ViewById
    LinearLayout stockContainer;
    @ViewById
    TextView showAll;

    /**
     * The list passed to setData; the toggle handler reads it again to rebuild rows, so setData
     * must run before the first click.
     */
    private List<StockPoolItemEntity> list;
    private int defaultDisplayCount;
    /**
     * True when the next toggle click should expand to every row; the click handler flips it only
     * after rebuilding the rows.
     */
    private boolean isShouldExpand = true;

    public StockPoolListView(Context context) {
        this(context, null);
    }

    public StockPoolListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockPoolListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        // Converts 15 dp to pixels, and the +0.5 makes the int cast round to nearest: at density
        // 2.0 this is 30.5, which becomes 30.
        int bottomPadding = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, 0, 0, bottomPadding);
    }

    public void setData(List<StockPoolItemEntity> list, int defaultDisplayCount) {
        stockContainer.removeAllViews();
        if (list != null) {
            this.list = list;
            // Clamps the count to the list size so the loop never reads past the end. For example,
            // 2 items with a requested 3 gives 2 and hides the toggle, while 8 items with 3 shows
            // 3 rows and the toggle.
            this.defaultDisplayCount = Math.min(list.size(), defaultDisplayCount);
            for (int i = 0; i < this.defaultDisplayCount; i++) {
                stockContainer.addView(StockPoolItemView_.build(getContext()).setData(list.get(i)).setItemBg(R.drawable.bg_stock_pool_item));
            }
            // The toggle is only visible when some rows are left out of the short view.
            showAll.setVisibility(list.size() > this.defaultDisplayCount ? VISIBLE : GONE);
        } else {
            showAll.setVisibility(GONE);
        }
    }

    @Click
    void showAll() {
        // Every click clears and rebuilds the rows instead of adding or removing only the extra
        // ones.
        stockContainer.removeAllViews();
        showAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, isShouldExpand ? R.drawable.icon_stock_pool_up : R.drawable.icon_stock_pool_down, 0);
        showAll.setText(isShouldExpand ? "收起" : "展开");
        // Expanding shows list.size() rows; collapsing goes back to the clamped default count
        // computed in setData.
        int showCount = isShouldExpand ? list.size() : defaultDisplayCount;
        for (int i = 0; i < showCount; i++) {
            stockContainer.addView(StockPoolItemView_.build(getContext()).setData(list.get(i)).setItemBg(R.drawable.bg_stock_pool_item));
        }
        isShouldExpand = !isShouldExpand;
    }
}
