/*
 * Shows a paged, pull-to-refresh list of the portfolios the user subscribes to. The two-item top
 * bar switches between running and finished, and each switch reloads from the first page. loadData
 * sends the current type and page flag. On success it replaces the rows on a refresh or appends
 * them on a load-more, and it updates the count. When nothing is left it adds a placeholder row,
 * which getView draws as the empty view and onItemClick ignores. Failures hand off to
 * NetErrorUtils, and its retry button reloads from the start.
 */
package com.belderix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.ListModule;
import com.belderix.module.PortFolio;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.DingyueItemView;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.MainTopToolsView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;

/**
 * The portfolios the user subscribes to, running (tab 0) or finished (tab 1), with their count.
 * A row opens the portfolio.
 */
public class MyDingyueActivity extends BasePullRreshActivity<PortFolio> {

    PullToRefreshListView refreshList;
    TitleBar titleBar;
    MainTopToolsView mainTopToolsView;
    TextView countTitleText, countText;
    View errorNetworkView, errorServicesView;

    /**
     * 1 running, 2 finished; sent as the list type.
     */
    private int type = 1;
    private NetErrorUtils netErrorUtils;

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (netErrorUtils != null) netErrorUtils.hideError();
            // A retry always restarts from the first page, not from the page that failed.
            loadData(false);
        }
    };

    private MainTopToolsNewView.MainTopToolsClickListener toolsClickListener = new MainTopToolsNewView.MainTopToolsClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            // Example: tapping "已结束" (position 1) sets type to 2 and reloads page 0.
            type = position + 1;
            mainTopToolsView.setPosition(position);
            loadData(false);
        }
    };

    void initViews() {
        titleBar.showTitle("我的订阅");
        mainTopToolsView.setItems(new String[]{"运行中", "已结束"}, toolsClickListener);
        countTitleText.setText("订阅组合");
        listView = refreshList.getRefreshableView();
        listView.setSelector(R.color.white);
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnItemClickListener(this);
        // The list may already exist from the base class, so it is created only when missing.
        if (dataList == null) dataList = new ArrayList<>();
        netErrorUtils = new NetErrorUtils(errorNetworkView, errorServicesView, retryClickListener, refreshList);
        loadData(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // id -101 marks the placeholder entry shown when the list is empty
        if (dataList.get(position).id == -101) {
            // A height of 120 is converted from dp to pixels with the screen density, for example
            // 360 px at density 3.
            View emptyView = ViewUtils.getEmptyView(this, R.color.white, (int) (120 * getDisplayMetrics().density),
                    R.drawable.error_zuhe_icon, "暂无订阅组合");
            // A width of -1 means match-parent. The height is the list's measured height minus 2,
            // so the placeholder fills the visible list.
            emptyView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshList.getMeasuredHeight() - 2));
            return emptyView;
        }
        // A recycled view is reused only if it is a DingyueItemView; the placeholder view is never
        // rebound as a row.
        if (convertView == null || !(convertView instanceof DingyueItemView)) {
            convertView = new DingyueItemView(this);
        }
        ((DingyueItemView) convertView).bindPortFolio(dataList.get(position), true, null);
        return convertView;
    }

    @Override
    public void loadData(boolean loadMore) {
        // hasMore stays true until a successful response works out the real value from the next
        // page flag.
        hasMore = true;
        if (!loadMore) {
            // A refresh starts from page flag 0; a load-more keeps the flag from the last
            // response.
            nextPageFlag = 0;
        }
        isRefresh = !loadMore;
        UiShowUtil.showLoading(this, true);
        Http.getSubscribedPortfolios(type, nextPageFlag, new Http.Callback<ListModule>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (netErrorUtils != null) netErrorUtils.showError(false);
                onRefreshComplete();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                super.onVolleyError(error);
                if (netErrorUtils != null) netErrorUtils.showError(true);
                onRefreshComplete();
            }

            @Override
            public void onSuccess(ListModule obj) {
                super.onSuccess(obj);
                // Clearing here, rather than when the request is sent, keeps the old rows on
                // screen until the new ones arrive.
                if (isRefresh) dataList.clear();
                if (obj != null) {
                    nextPageFlag = obj.nextPageFlag;
                    // A flag of 0 from the server means there is no further page.
                    hasMore = nextPageFlag != 0;
                    countText.setText(String.valueOf(obj.count));
                    if (obj.list != null) dataList.addAll(TouguJsonObject.parseList(obj.list, PortFolio.class));
                }
                // The placeholder is added only when no rows are left after this response, so a
                // load-more on a non-empty list never adds one.
                if (dataList.size() == 0) dataList.add(TouguJsonObject.parseObject("{id:-101}", PortFolio.class));
                // The adapter is created on the first successful response, so the list has none
                // before then.
                if (adapter == null) {
                    adapter = new RefreshAdapter();
                    refreshList.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                onRefreshComplete();
            }
        });
    }

    @Override
    public void onRefreshComplete() {
        if (refreshList != null) refreshList.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is offset by the list header; the placeholder row is ignored.
        if (dataList != null && dataList.get(position - 1) != null && dataList.get(position - 1).id != -101) {
            ActivityUtil.goPortfolioDetail(this, dataList.get(position - 1).id);
        }
    }
}
