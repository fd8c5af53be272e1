/*
 * Lists opinions in a pull-to-refresh list and picks the request by filterType, which callers set
 * through the chainable setFilterType. loadData reads filterType, so it must be set before
 * initView sends the first request. loadData resets paging on refresh and passes the inherited
 * callback, and appendData turns each returned JSON array into Opinion rows. getView draws a
 * CombOpinionView per opinion, or an empty-state view for the id -101 placeholder, and onItemClick
 * opens opinion detail only for real rows.
 */
package com.belderix.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.module.Opinion;
import com.belderix.module.PortFolio;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.CombOpinionView;

import java.util.ArrayList;

public class GuandianFliterFragment extends OlnyFreshFragment<Opinion> {

    /**
     * -1 and -2 select fixed endpoints; any other value, including the default 0, is sent as the
     * opinion type.
     */
    private int filterType;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // id -101 marks the placeholder entry shown when the list is empty
        if (dataList.get(position).id == -101) {
            // 120 dp in pixels, e.g. 360 px at density 3.0.
            convertView = ViewUtils.getEmptyView(getActivity(), R.color.white, (int) (120 * density),
                    R.drawable.error_guandian_icon, "暂无观点信息");
            // -1 is MATCH_PARENT width; the height is the list's measured height minus 2 px, so
            // the empty-state view fills the list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshListView.getMeasuredHeight() - 2));
        } else if (convertView == null || !(convertView instanceof CombOpinionView)) {
            convertView = new CombOpinionView(getActivity());
            ((CombOpinionView) convertView).setData(dataList.get(position), false);
            ((CombOpinionView) convertView).setVisibili(true);
        } else {
            ((CombOpinionView) convertView).setData(dataList.get(position), false);
            ((CombOpinionView) convertView).setVisibili(true);
        }
        return convertView;
    }

    public GuandianFliterFragment setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    @Override
    public void initView() {
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setSelector(R.drawable.list_item_selector_bg);
        netErrorUtils = new NetErrorUtils(rootView.findViewById(R.id.error_network), rootView
                .findViewById(R.id.error_services), errorClickListener, refreshListView);
        loadData(false);
    }

    @Override
    public void appendData(JSONArray array) {
        // Created when null, so appending works before any list exists.
        if (dataList == null) dataList = new ArrayList<>();
        dataList.addAll(TouguJsonObject.parseList(array, Opinion.class));
    }

    @Override
    public void loadData(boolean loadMore) {
        // hasMore starts true for each request, and isRefresh records whether this request starts
        // from the first page.
        hasMore = true;
        if (!loadMore) {
            nextPageFlag = 0;
        }
        isRefresh = !loadMore;
        UiShowUtil.showLoading(getActivity(), true);
        // -1 requests the opinion list with the fixed arguments 0 and 3, -2 requests the paged
        // opinion endpoint, and any other value filters by type.
        if (filterType == -1) {
            Http.getOpinionList(0, nextPageFlag, 3, callback);
        } else if (filterType == -2) {
            Http.getOpinionPage(nextPageFlag, callback);
        } else {
            Http.getOpinionsByType(nextPageFlag, filterType, callback);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is offset by the list header; the placeholder row is ignored.
        if (dataList != null && dataList.get(position - 1) != null
                && dataList.get(position - 1) instanceof Opinion
                && dataList.get(position - 1).id != -101) {
            ActivityUtil.goOpinionDetail(getActivity(), dataList.get(position - 1).id);
        }
    }

}
