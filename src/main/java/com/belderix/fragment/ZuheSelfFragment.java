/*
 * Shows the user's own portfolios in a pull-to-refresh list, fetched page by page by type. Call
 * setup before initView, which picks the paging mode and starts the first load. loadData sends
 * type and nextPageFlag with the shared callback. appendData adds each parsed page to dataList,
 * which getView draws with a row class chosen by type and onItemClick uses to open the tapped
 * portfolio.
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
import com.belderix.view.ZuheCreateItemNewView;
import com.belderix.view.ZuheItemView;

import java.util.ArrayList;

/**
 * The user's own portfolios: type 1 those an adviser created (each row can be managed or
 * stopped), type 2 those subscribed to. A row opens the portfolio.
 */
public class ZuheSelfFragment extends OlnyFreshFragment<PortFolio> {

    /**
     * Sent with each request; 1 gives ZuheCreateItemNewView rows and any other value gives
     * ZuheItemView rows.
     */
    private int type;
    /**
     * Passed only to ZuheItemView rows; type 1 rows never see it.
     */
    private boolean isSelf;
    /**
     * Read once in initView: true allows pull-up paging, false leaves only pull-down refresh.
     */
    private boolean canLoadMore;

    /**
     * Returns this so it can be chained after construction, before the first load.
     */
    public ZuheSelfFragment setup(int type, boolean isSelf, boolean canLoadMore) {
        this.type = type;
        this.isSelf = isSelf;
        this.canLoadMore = canLoadMore;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // id -101 marks the placeholder entry shown when the list is empty
        if (dataList.get(position).id == -101) {
            convertView = ViewUtils.getEmptyView(getActivity(), R.color.white, (int) (120 * density),
                    R.drawable.error_zuhe_icon, "暂无组合信息");
            // Width -1 fills the parent, and the height is the list's measured height less 2
            // pixels, so the placeholder covers the visible list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshListView.getMeasuredHeight() - 2));
        } else if (type == 1) {
            // A recycled view is reused only if it is already the row class for this type;
            // otherwise a new one is built.
            if (convertView == null || !(convertView instanceof ZuheCreateItemNewView)) {
                convertView = new ZuheCreateItemNewView(getActivity());
            }
            ((ZuheCreateItemNewView) convertView).setData(dataList.get(position));
        } else {
            // These rows get rank -1 and filter 0, together with isSelf.
            if (convertView == null || !(convertView instanceof ZuheItemView)) {
                convertView = new ZuheItemView(getActivity());
            }
            ((ZuheItemView) convertView).setData(dataList.get(position), -1, 0, isSelf);
        }
        return convertView;
    }

    @Override
    public void initView() {
        // With canLoadMore false, only PULL_FROM_START is enabled, so pull-up never triggers
        // loadData(true).
        refreshListView.setMode(canLoadMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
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
        if (!loadMore) {
            // Only a refresh resets nextPageFlag to 0; a load-more keeps its current value.
            nextPageFlag = 0;
        }
        // isRefresh is set before the request goes out: true for a refresh, false for a load-more.
        isRefresh = !loadMore;
        UiShowUtil.showLoading(getActivity(), true);
        // getMyPortfolios takes type before the page flag, unlike getFilteredPortfolios.
        Http.getMyPortfolios(type, nextPageFlag, callback);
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
