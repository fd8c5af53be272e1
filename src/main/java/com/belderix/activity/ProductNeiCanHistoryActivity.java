/*
 * Lists the history entries for one pid/cid pair, one page at a time, using a next-id token.
 * initViews reads both ids from the intent, shows the loading dialog and calls loadData, which
 * asks the API for the page named by nextPageFlag and delivers the result to webObserver. Each
 * page with entries is appended to the adapter, and the token for the following page is stored
 * first. Every outcome of a request stops the refresh indicator and the loading dialog.
 */
package com.belderix.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.NeiCanHistoryEntity;
import com.belderix.net.logic.ApiPostService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.ProductNeiCanContentContainerItem;
import com.belderix.view.ProductNeiCanContentContainerItem_;

/**
 * 内参回顾历史<br>
 */
public class ProductNeiCanHistoryActivity extends BasePullToRefreshNHFActivity<NeiCanHistoryEntity.DatesBean, SingleControl> {
    /**
     * -1 marks an id that was not passed in.
     */
    private long pid = -1, cid = -1;
    private final ApiPostService apiPostService = WebServiceManager.getInstance().getApiPostService();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_calendar;
    }

    @Override
    protected void initViews() {
        titleBar.showTitle("回顾历史");
        mListView.setDivider(null);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        UiShowUtil.showDialog(this, true);
        hideEmptyView();
        // Pulling is allowed only from the list end, so the list only pages forward.
        setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);

        pid = getIntent().getLongExtra("pid", -1);
        cid = getIntent().getLongExtra("cid", -1);
        // If either id is missing (-1), the screen is closed.
        if (pid == -1 || cid == -1) finish();
        loadData();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // An item view is built only when there is no recycled view to reuse.
            convertView = ProductNeiCanContentContainerItem_.build(this);
        }
        ProductNeiCanContentContainerItem itemView = (ProductNeiCanContentContainerItem) convertView;
        // Each row gets the screen's pid together with its own entry.
        itemView.setData(pid, list.get(position));
        return convertView;
    }

    @Override
    protected void loadData() {
        apiPostService.getProductNeiCanTopicHistoryList(pid, cid, nextPageFlag)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(webObserver);
    }

    private final WebObserver<NeiCanHistoryEntity> webObserver = new WebObserver<NeiCanHistoryEntity>(this) {
        @Override
        public void onSuccess(NeiCanHistoryEntity entity) {
            onRefreshComplete();
            cancelLoadingDialog();
            if (entity != null) {
                // The token is stored before the entries are checked, so an empty page still moves
                // the paging position.
                nextPageFlag = StringUtils.returnStr(entity.getNextId());
                if(entity.getDates().size() == 0){
                    // An empty page shows the no-more-data tip instead of adding rows.
                    showNoMoreDataTip();
                    hasMore = true;
                }else {
                    adapter.addData(entity.getDates());
                }
            }
        }

        @Override
        public void onBusiness(int code, String msg) {
            // Business errors also end the refresh and dismiss the dialog, so neither stays
            // visible after a failed request.
            super.onBusiness(code, msg);
            onRefreshComplete();
            cancelLoadingDialog();
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            onRefreshComplete();
            cancelLoadingDialog();
        }
    };
}
