/*
 * Paged, pull-to-refresh list of Message items for the item id passed in the intent. initViews
 * sets the title, list listeners and an error helper, then loadData(false) requests the first
 * page. Each success either replaces the list (refresh) or appends to it (more), stores the
 * next-page flag and refreshes the adapter, which builds rows through getItemView. Network and
 * server failures show the matching error view; clicking it resets the helper and reloads from the
 * first page. Tapping a row whose body allows it opens the action given by its option JSON.
 */
package com.belderix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.ListModule;
import com.belderix.module.Message;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.MessageListView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_title_refresh_list)
public class MessageListActivity extends BasePullRreshActivity<Message>
{
    private String title;
    private long itemId;
    @ViewById
    PullToRefreshListView listView;
    @ViewById
    TitleBar titleBar;
    @ViewById
    View networkErrorView;
    @ViewById
    View serviceErrorView;
    private NetErrorUtils netErrorUtils;

    /**
     * Both error views take the same recovery path: hide the error state, then reload from page
     * one.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.error_network:
                    if (netErrorUtils != null) {
                        netErrorUtils.reset();
                    }
                    loadData(false);
                    break;
                case R.id.error_services:
                    if (netErrorUtils != null) {
                        netErrorUtils.reset();
                    }
                    loadData(false);
                    break;
            }
        }
    };

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is a MessageListView; any other convertView is
        // replaced with a fresh one.
        if (convertView != null && convertView instanceof MessageListView) {
            ((MessageListView) convertView).setData(list.get(position));
        } else {
            convertView = new MessageListView(this);
            ((MessageListView) convertView).setData(list.get(position));
        }
        return convertView;
    }

    @Override
    public void finishRefresh() {
        // Guards calls made before the list view is bound.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @AfterViews
    void initViews() {
        title = getIntent().getStringExtra("title");
        // Without an "id" extra the request uses item id 0.
        itemId = getIntent().getLongExtra("id", 0);
        // The list view is passed to the helper along with both error views and the retry
        // listener.
        netErrorUtils = new NetErrorUtils(networkErrorView, serviceErrorView, errorClickListener, listView);
        titleBar.showTitle(title);
        refreshableView = listView.getRefreshableView();
        refreshableView.setSelector(R.color.white);
        // BOTH lets the user pull down to refresh and pull up to load more, which reach loadData
        // through this activity as the refresh listener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // Created before the first load so onSuccess can clear or append without a null check.
        list = new ArrayList<Message>();
        loadData(false);
    }

    @Override
    public void loadData(final boolean getMore) {
        // Remembered in a field because the callback, which runs later, decides from it whether to
        // clear the list.
        isRefresh = !getMore;
        UiShowUtil.showLoading(this, true);
        // The page flag is 0 for a refresh and the stored nextPageFlag when loading more; for
        // example, a first page answering nextPageFlag 20 makes the next pull-up request 20.
        Http.getMessageList(itemId, getMore ? nextPageFlag : 0, new Http.Callback<ListModule>()
        {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (netErrorUtils != null) {
                    netErrorUtils.showError(false);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                super.onNetError(error);
                if (netErrorUtils != null) {
                    netErrorUtils.showError(true);
                }
            }

            @Override
            public void onSuccess(ListModule obj) {
                if (isRefresh) {
                    list.clear();
                }
                // An empty or missing page leaves the list and both page fields unchanged, so
                // after a refresh the list simply ends up empty.
                if (obj != null && StringUtils.isNotEmpty(obj.list)) {
                    list.addAll(TouguJsonObject.parseList(obj.list, Message.class));
                    nextPageFlag = obj.nextPageFlag;
                    // A returned flag of 0 marks the last page.
                    isLastPage = nextPageFlag == 0;
                }
                // The adapter is created lazily on the first success and reused afterwards.
                if (adapter == null) {
                    adapter = new RefreshAdapter();
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                // Ends the pull gesture on success; the failure callbacks shown here leave
                // finishing to the superclass handlers.
                finishRefresh();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions are shifted by one for the pull-to-refresh header
        if (list != null && list.get(position - 1) != null &&
            list.get(position - 1).body != null && list.get(position - 1).body.isShowNext()) {
            // The final argument passed to goActionActivity is true.
            ActivityUtil.goActionActivity(this, list.get(position - 1).body.optionJson, true);
        }
    }
}
