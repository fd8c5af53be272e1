/*
 * Lists a portfolio's historical net values in a pull-to-refresh list, paging through
 * Http.getNetValueHistory. initViews reads the portfolio id, lets the list be pulled from both
 * ends and makes the first request. Each response appends rows, or replaces them on a refresh, and
 * keeps the server's next-page flag for the following load. Rows are plain TextViews of date and
 * net value, and an empty result becomes one placeholder entry drawn as a full-height empty view.
 */
package com.belderix.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.ListModule;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.TitleBar;

import java.util.ArrayList;

/**
 * A portfolio's net value day by day (the "id" extra), newest first, a page at a time.
 */
public class HistoryNetValueActivity extends BasePullRreshActivity<JSONObject> {

    PullToRefreshListView refreshList;
    TitleBar titleBar;
    View networkErrorView, servicesErrorView;

    private long portfolioId;
    private NetErrorUtils netErrorUtils;

    /**
     * Retry hides the error view and reloads from the first page.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (netErrorUtils != null) netErrorUtils.hideError();
            loadData(false);
        }
    };

    void initViews() {
        // A missing extra gives 0, which is still sent as the portfolio id.
        portfolioId = getIntent().getLongExtra("id", 0);
        titleBar.showTitle("历史净值");
        listView = refreshList.getRefreshableView();
        listView.setSelector(R.color.white);
        // BOTH enables pulling from either end of the list.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setOnRefreshListener(this);
        if (dataList == null) dataList = new ArrayList<>();
        netErrorUtils = new NetErrorUtils(networkErrorView, servicesErrorView, retryClickListener, refreshList);
        loadData(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = dataList.get(position);
        // id -101 marks the placeholder entry shown when the list is empty
        if (item.getLongValue("id") == -101) {
            View emptyView = ViewUtils.getEmptyView(this, R.color.white, (int) (120 * getDisplayMetrics().density),
                    R.drawable.error_zuhe_icon, "暂无净值记录");
            // Width -1 is MATCH_PARENT; the height is the list's measured height less 2 px, so the
            // placeholder fills the visible area.
            emptyView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshList.getMeasuredHeight() - 2));
            return emptyView;
        }
        // The row is recycled only if it is a TextView; any other recycled view is replaced by a
        // new TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(this);
        int padding = (int) (15 * getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(getResources().getColor(R.color.black_333333));
        row.setText(StringUtils.toSafeString(item.getString("date")) + "    "
                + StringUtils.toSafeString(item.getString("netVal")));
        return row;
    }

    @Override
    public void loadData(boolean loadMore) {
        // hasMore stays true until the response says otherwise, and a refresh starts paging again
        // from flag 0.
        hasMore = true;
        if (!loadMore) {
            nextPageFlag = 0;
        }
        // Captured now because the callback must know whether to clear: a pull-down refresh clears
        // the list and a load-more appends to it.
        isRefresh = !loadMore;
        UiShowUtil.showLoading(this, true);
        Http.getNetValueHistory(portfolioId, nextPageFlag, new Http.Callback<ListModule>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // false for failures reported through onFailure, true for Volley transport errors;
                // both still end the refresh.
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
                if (isRefresh) dataList.clear();
                if (obj != null) {
                    nextPageFlag = obj.nextPageFlag;
                    // The flag is both cursor and end marker: for example, 20 means the next
                    // loadMore sends 20, while 0 ends paging.
                    hasMore = nextPageFlag != 0;
                    if (obj.list != null) dataList.addAll(TouguJsonObject.parseList(obj.list, JSONObject.class));
                }
                // Only when the list holds nothing at all, so a refresh that returns no rows shows
                // the placeholder.
                if (dataList.size() == 0) dataList.add(JSONObject.parseObject("{id:-101}"));
                // The adapter is created on the first success and reused; later loads only notify
                // it.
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
}
