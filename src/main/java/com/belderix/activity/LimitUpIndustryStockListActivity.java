/*
 * Pages through the stocks of one limit-up category in a refreshable list. initViews reads type,
 * code and title from the intent and starts the first load through the control.
 * getLimitUpIndustryStockList then takes the page stored in mModel under "StockList", appends its
 * rows and keeps nextPageFlag for the next loadData call.
 */
package com.belderix.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewActivity;
import com.belderix.module.LimitUpStockEntity;
import com.belderix.module.LimitUpStockListEntity;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.StockItemView;
import com.belderix.view.StockItemView_;

public class LimitUpIndustryStockListActivity extends BaseRefreshViewActivity<LimitUpStockEntity, SingleControl> {

    /**
     * Type codes shared with other screens; LargeLimitUpPercentActivity accepts only the
     * continuous and first-time industry values.
     */
    public static final int TYPE_NEW_OLD = 0;
    public static final int TYPE_TRADE = 1;

    public static final int TYPE_INDUSTRY = 100;
    public static final int TYPE_INDUSTRY_HOT = 101;
    public static final int TYPE_INDUSTRY_CONTINUOUS = 102;
    public static final int TYPE_INDUSTRY_FIRST_TIME = 103;
    public static final int TYPE_INDUSTRY_HOT_COMPARE = 104;

    /**
     * -1 marks an absent type: it is the default for the intent extra, and initViews closes the
     * screen when it remains.
     */
    private int type = -1;
    private String code;
    private TextView emptyViewTip;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_limit_up_industry_list;
    }

    @Override
    public void initViews() {
        emptyViewTip = (TextView) findViewById(R.id.emptyViewTip);
        UiShowUtil.showDialog(this, true);
        this.type = getIntent().getIntExtra("type", type);
        this.code = getIntent().getStringExtra("code");
        this.title = getIntent().getStringExtra("text");
        titleBar.showTitle(title);
        if (type == -1) {
            finish();
        } else {
            mListView.setSelector(new ColorDrawable(0));
            mListView.setDivider(new ColorDrawable(Color.parseColor("#D6D6D6")));
            mListView.setDividerHeight(1);
            loadData();
        }

    }

    @Override
    public void loadData() {
        // nextPageFlag comes from the previous page, so each call asks the control for the page
        // after the last one loaded.
        mControl.getLimitUpIndustryStockList(type, code, nextPageFlag);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; a new StockItemView is built only when the list passes none.
        if (convertView == null) {
            convertView = StockItemView_.build(this);
        }


        ((StockItemView) convertView).setData(list.get(position));
        return convertView;
    }

    public void getLimitUpIndustryStockList() {
        onRefreshComplete();
        LimitUpStockListEntity entity = (LimitUpStockListEntity) mModel.get("StockList");
        if (entity != null) {
            nextPageFlag = entity.getNextPageFlag();
            addData(entity.getRows());
            // An empty list after appending means nothing was ever loaded, so paging stops.
            if (list.size() == 0) {
                hasMore = false;
            }
        }

        // The empty tip replaces the list only on the first load; later empty pages leave earlier
        // rows visible.
        if (isFirstLoadData) {
            if (entity == null || entity.getRows() == null || entity.getRows().size() == 0) {
                emptyViewTip.setVisibility(View.VISIBLE);
                refreshList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetWorkError() {
        onRefreshComplete();
    }
}
