/*
 * Shows a pull-to-refresh list of portfolios from a filtered query, where the filter type comes
 * from the launching intent's "type" extra. initViews runs once the views are bound; it wires up
 * the list and error views and sends the first request. loadData pages through results with
 * nextPageFlag, and its callback either replaces or extends dataList, adding a single id -101
 * placeholder when the list ends up empty. getView draws that placeholder as an empty-state view
 * and every other entry as a ZuheItemView, and onItemClick opens detail only for real rows.
 * Failures show the error views, and clicking one calls hideError and reloads from the first page.
 */
package com.belderix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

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
import com.belderix.view.TitleBar;
import com.belderix.view.ZuheItemView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_title_refresh_list)
public class ZuheFilterResultActivity extends BasePullRreshActivity<PortFolio> {

    @ViewById
    PullToRefreshListView refreshList;

    @ViewById
    TitleBar titleBar;

    @ViewById
    View errorNetworkView, errorServicesView;

    /**
     * Filter type read from the intent extra "type" (default 0); it is sent with every request and
     * passed to each ZuheItemView.
     */
    private int type;

    /**
     * Created in initViews from the two error views and the list; it is null before that, which is
     * why the retry listener and the request callbacks check it.
     */
    private NetErrorUtils netErrorUtils;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // id -101 marks the placeholder entry shown when the list is empty
        if (dataList.get(position).id == -101) {
            // 120 dp scaled by screen density is passed to getEmptyView, e.g. density 2.0 gives
            // 240 px.
            convertView = ViewUtils.getEmptyView(this, R.color.white, (int) (120 * getDisplayMetrics().density),
                    R.drawable.error_zuhe_icon, "暂无组合信息");
            // Full width (-1 is MATCH_PARENT) and the list's measured height minus 2 px, so the
            // empty-state view fills the list; an 800 px list gives 798.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshList.getMeasuredHeight() - 2));
        } else if (convertView == null || !(convertView instanceof ZuheItemView)) {
            convertView = new ZuheItemView(this);
            ((ZuheItemView) convertView).setData(dataList.get(position), -2, type);
        } else {
            ((ZuheItemView) convertView).setData(dataList.get(position), -2, type);
        }
        return convertView;
    }

    @Override
    public void onRefreshComplete() {
        // refreshList is only set once the views are bound, so the guard keeps an earlier call
        // from throwing.
        if (refreshList != null)
            refreshList.onRefreshComplete();
    }

    @AfterViews
    void initViews() {
        type = getIntent().getIntExtra("type", 0);
        titleBar.setTitle(R.string.search_result_title);
        listView = refreshList.getRefreshableView();
        listView.setSelector(R.color.white);
        listView.setDividerHeight(0);
        // BOTH allows pulling from both the top and the bottom; the events go to this activity,
        // which is registered as the listener on the next line.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnItemClickListener(this);
        // Only created when null, so an existing list is kept and the callbacks have a list to
        // fill.
        if (dataList == null) dataList = new ArrayList<PortFolio>();
        netErrorUtils = new NetErrorUtils(errorNetworkView, errorServicesView,
                retryClickListener, refreshList);
        loadData(false);
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both error views are handled the same way: hide the error and reload from page flag
            // 0.
            switch (v.getId()) {
                case R.id.error_network:
                    if (netErrorUtils != null) {
                        netErrorUtils.hideError();
                    }
                    loadData(false);
                    break;
                case R.id.error_services:
                    if (netErrorUtils != null) {
                        netErrorUtils.hideError();
                    }
                    loadData(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void loadData(boolean loadMore) {
        // hasMore stays true until the response sets it from nextPageFlag.
        hasMore = true;
        if (!loadMore) {
            nextPageFlag = 0;
        }
        // onSuccess reads this field to decide whether to clear the list, so it reflects the most
        // recent loadData call when the response arrives.
        isRefresh = !loadMore;
        UiShowUtil.showLoading(this, true);
        Http.getFilteredPortfolios(nextPageFlag, type, new Http.Callback<ListModule>() {
            @Override
            public void onFailure(int errorCode, String strMsg) {
                super.onFailure(errorCode, strMsg);
                if (netErrorUtils != null) {
                    // onFailure passes false here and onVolleyError passes true, so the two kinds
                    // of failure reach NetErrorUtils differently.
                    netErrorUtils.showError(false);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                super.onVolleyError(volleyError);
                if (netErrorUtils != null) {
                    netErrorUtils.showError(true);
                }
            }

            @Override
            public void onSuccess(ListModule obj) {
                super.onSuccess(obj);
                // A refresh drops the old rows, including any earlier placeholder, before adding
                // new ones; load-more only appends.
                if (isRefresh) {
                    dataList.clear();
                }
                if (obj != null) {
                    nextPageFlag = obj.nextPageFlag;
                    // A zero flag from the server ends paging; e.g. a flag of 20 keeps load-more
                    // on and is sent with the next request.
                    hasMore = nextPageFlag != 0;
                    if (obj.list != null)
                        dataList.addAll(TouguJsonObject.parseList(obj.list, PortFolio.class));
                }
                if (dataList == null || dataList.size() == 0) {
                    // When there are no rows, one PortFolio parsed from {id:-101} is added, so the
                    // list shows the empty-state view instead of nothing.
                    dataList.add(TouguJsonObject.parseObject("{id:-101}", PortFolio.class));
                }
                // The adapter is created on the first success and reused after that.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one higher than dataList indexes (position 1 is index 0); tapping the
        // placeholder row opens nothing.
        if (dataList != null && dataList.get(position - 1) != null
                && dataList.get(position - 1).id != -101) {
            ActivityUtil.goPortfolioDetail(this, dataList.get(position - 1).id);
        }
    }

}
