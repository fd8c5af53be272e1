/*
 * Message list screen that loads every message in one request and opens a message's detail screen
 * on tap. After the views are bound, initViews sets up the list, the error-view helper and an
 * empty dataList, then loads. The success callback rebuilds dataList, creates the adapter once and
 * refreshes the list, while failures show an error view whose tap reloads. Shared list state such
 * as listView, dataList, adapter and isRefresh is inherited from the base class and written here.
 */
package com.belderix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.MessageList;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.MessageMainView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 消息
 */
@EActivity(R.layout.activity_title_refresh_list)
public class MessageActivity extends BasePullRreshActivity<MessageList> {
    @ViewById
    PullToRefreshListView refreshList;
    @ViewById
    TitleBar titleBar;
    @ViewById
    View networkErrorView, servicesErrorView;

    private NetErrorUtils netErrorUtils;

    /**
     * Both error views hide the error and reload from scratch with more = false.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.error_network:
                    if (netErrorUtils != null) netErrorUtils.hideError();
                    loadData(false);
                    break;
                case R.id.error_services:
                    if (netErrorUtils != null) netErrorUtils.hideError();
                    loadData(false);
                    break;
            }
        }
    };

    @AfterViews
    void initViews() {
        netErrorUtils = new NetErrorUtils(networkErrorView, servicesErrorView, errorClickListener, refreshList);
        titleBar.setTitle(R.string.message_title);
        listView = refreshList.getRefreshableView();
        listView.setSelector(R.color.white);
        // Pull gestures are disabled, so the refresh listener set below is not triggered by the
        // user, and loading happens here and through the error views.
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshList.setOnItemClickListener(this);
        refreshList.setOnRefreshListener(this);
        // Created before the first load, because the success callback clears and appends to it.
        dataList = new ArrayList<>();
        loadData(false);
    }

    @Override
    public void loadData(boolean more) {
        // The callback reads this flag when the response arrives. With loadData(false), isRefresh
        // is true, so the old rows are cleared first.
        isRefresh = !more;
        UiShowUtil.showLoading(this, true);
        Http.getMessageList(new Http.Callback<List<MessageList>>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (netErrorUtils != null) netErrorUtils.showError(false);
            }

            @Override
            public void onNetworkError(VolleyError error) {
                super.onNetworkError(error);
                if (netErrorUtils != null) netErrorUtils.showError(true);
            }

            @Override
            public void onSuccess(List<MessageList> obj) {
                // On a refresh, a null or empty response leaves an empty list on screen.
                if (isRefresh) dataList.clear();
                if (obj != null && obj.size() > 0) {
                    dataList.addAll(obj);
                    noMoreData = lastId == 0;
                }
                // The adapter is created and attached on the first success. Later loads only
                // notify it.
                if (adapter == null) {
                    adapter = new RefreshAdapter();
                    refreshList.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                // Only the success path ends the refresh indicator. The error callbacks do not
                // call stopRefresh.
                stopRefresh();
            }
        });
    }

    @Override
    public void stopRefresh() {
        if (refreshList != null) refreshList.onRefreshComplete();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Only a MessageMainView is reused, so any other recycled view type is replaced. Both
        // branches call setData, so a reused row never keeps the previous message.
        if (convertView == null || !(convertView instanceof MessageMainView)) {
            convertView = new MessageMainView(this);
            ((MessageMainView) convertView).setData(dataList.get(position));
        } else {
            ((MessageMainView) convertView).setData(dataList.get(position));
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 处理消息跳转
        if (dataList != null && dataList.get(position - 1) != null) {
            // The unread count is cleared only in local memory, and the notify redraws the row
            // before the detail screen opens.
            dataList.get(position - 1).unReadNum = 0;
            adapter.notifyDataSetChanged();
            ActivityUtil.startMessageDetail(this, dataList.get(position - 1).name, dataList.get(position - 1).id);
        }
    }
}
