/*
 * Shows a paged list of stock-pool articles for one of three categories, selected by the Intent
 * extra type, with pull-from-end loading the next page. initViews checks the extras, sets the
 * title, configures the list and starts the first load. loadData asks the control for articles
 * after nextPageFlag. getStockPoolArticles reads the result from the model, appends it and
 * advances the paging flag.
 */
package com.belderix.activity.v3;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.AnalysisArticleEntity;
import com.belderix.module.StockPoolDetailEntity;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.StockPoolAnalysisItemView;
import com.belderix.view.StockPoolAnalysisItemView_;

public class PoolAnalysisListActivity extends BasePullToRefreshNHFActivity<StockPoolDetailEntity.Article, SingleControl> {
    private int type;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_calendar;
    }

    @Override
    protected void initViews() {
        // A missing type defaults to -1, and a type of -1, 0 or 4 fails the range check below,
        // which finishes the activity.
        type = getIntent().getIntExtra("type", -1);
        id = getIntent().getStringExtra("id");
        if (type > 3 || type < 1 || TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        switch (type) {
            case 1:
                titleBar.showTitle("最新观点");
                break;
            case 2:
                titleBar.showTitle("行业分析");
                break;
            case 3:
                titleBar.showTitle("公司动态");
                break;
        }
        // The dialog shown here is cancelled in getStockPoolArticles.
        UiShowUtil.showDialog(this, true);
        mListView.setDivider(null);
        mListView.setSelector(new ColorDrawable(0));
        hideEmptyView();
        // Only pulling from the end is enabled, so a pull loads more items instead of refreshing
        // the list from the start.
        setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        loadData();
    }

    public void getStockPoolArticles() {
        UiShowUtil.cancelDialog();
        onRefreshComplete();
        // Reads the model entry at 1 and casts it; a null entry falls into the empty branch below.
        AnalysisArticleEntity analysisArticleEntity = (AnalysisArticleEntity) mModel.get(1);
        if (analysisArticleEntity != null && analysisArticleEntity.getArticles() != null && analysisArticleEntity.getArticles().size() > 0) {
            // nextPageFlag changes only when a non-empty page arrives; an empty or null result
            // keeps the old flag and shows a toast instead.
            nextPageFlag = analysisArticleEntity.getNextId();
            adapter.addData(analysisArticleEntity.getArticles());
        } else {
            ToastUtil.showToastShort(this, "暂无更多数据");
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // A new item view is built for each position, and convertView is not reused.
        StockPoolAnalysisItemView mItemView = StockPoolAnalysisItemView_.build(this);
        mItemView.setData(type, list.get(position));
        return mItemView;
    }

    @Override
    protected void loadData() {
        mControl.getStockPoolArticles(type, id, nextPageFlag);
    }
}
