/*
 * Shows a pull-to-refresh list of portfolios for one filter type, fetched page by page and drawn
 * as ZuheItemView rows. Call setFilter before initView, because initView starts the first load.
 * loadData resets or keeps nextPageFlag and sends the request with the shared callback. appendData
 * adds each parsed page to dataList, which getView and onItemClick then read. When isRanked is
 * set, each row shows its one-based position as a rank.
 */
package com.belderix.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.module.PortFolio;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.ZuheItemView;

import java.util.ArrayList;

/**
 * Portfolios of one filter type; a ranked list numbers its rows. A row opens the portfolio.
 */
public class ZuheFliterFragment extends OlnyFreshFragment<PortFolio> {

    /**
     * Sent with each request and passed to every row view; it stays 0 unless setFilter is called.
     */
    private int filterType;
    /**
     * When true, a row gets position + 1 as its rank, so position 0 shows 1; when false, every row
     * gets -2 instead.
     */
    private boolean isRanked;

    /**
     * Returns this so it can be chained after construction, before the first load.
     */
    public ZuheFliterFragment setFilter(int filterType, boolean isRanked) {
        this.filterType = filterType;
        this.isRanked = isRanked;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // id -101 marks the placeholder entry shown when the list is empty
        if (dataList.get(position).id == -101) {
            // 120 * density turns 120 dp into pixels; at density 2.0 that is 240.
            convertView = ViewUtils.getEmptyView(getActivity(), R.color.white, (int) (120 * density),
                    R.drawable.error_zuhe_icon, "暂无组合信息");
            // Width -1 fills the parent, and the height is the list's measured height less 2
            // pixels, so the placeholder covers the visible list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshListView.getMeasuredHeight() - 2));
        } else {
            // A recycled view is reused only when it is a ZuheItemView, so a recycled placeholder
            // is never filled with portfolio data.
            if (convertView == null || !(convertView instanceof ZuheItemView)) {
                convertView = new ZuheItemView(getActivity());
            }
            ((ZuheItemView) convertView).setData(dataList.get(position), isRanked ? position + 1 : -2, filterType);
        }
        return convertView;
    }

    @Override
    public void initView() {
        // BOTH allows pulling down to refresh and pulling up to load the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setSelector(R.drawable.list_item_selector_bg);
        // NetErrorUtils gets the network-error and server-error views, the shared retry listener
        // and the list.
        netErrorUtils = new NetErrorUtils(rootView.findViewById(R.id.error_network), rootView
                .findViewById(R.id.error_services), errorClickListener, refreshListView);
        // The first request is a refresh, so it asks for page flag 0.
        loadData(false);
    }

    @Override
    public void appendData(JSONArray array) {
        // The list is created lazily, and this method only appends; it never clears rows from
        // earlier pages.
        if (dataList == null) dataList = new ArrayList<>();
        dataList.addAll(TouguJsonObject.parseList(array, PortFolio.class));
    }

    @Override
    public void loadData(boolean loadMore) {
        // Only a refresh resets nextPageFlag to 0; a load-more keeps its current value.
        if (!loadMore) {
            nextPageFlag = 0;
        }
        // isRefresh is set before the request goes out: true for a refresh, false for a load-more.
        isRefresh = !loadMore;
        // The loading indicator is shown before the request is sent.
        UiShowUtil.showLoading(getActivity(), true);
        Http.getFilteredPortfolios(nextPageFlag, filterType, callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is offset by the list header; the placeholder row is ignored.
        if (dataList != null && dataList.get(position - 1) != null && dataList.get(position - 1).id != -101) {
            // Rows map to dataList at position - 1, so a tap at position 3 opens the portfolio in
            // dataList.get(2).
            ActivityUtil.goPortfolioDetail(getActivity(), dataList.get(position - 1).id);
        }
    }

}
