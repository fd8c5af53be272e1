/*
 * Drives a pull-to-refresh list in both directions. Pulling down reloads from the start, and
 * pulling up asks for the next page only while hasMore is set and the list is more than the
 * placeholder. Every reply goes through the shared callback, which clears the list on a refresh,
 * appends the page through the subclass's appendData, records the next-page cursor and puts the
 * adapter on the list on the first reply. Failures show one of two error views, and retrying from
 * them reloads from the first page.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.belderix.R;
import com.belderix.module.ListModule;
import com.belderix.net.Http;
import com.belderix.utils.NetErrorUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Base of the older list fragments paged by a numeric cursor: the subclass asks Http for a page
 * with the shared callback, which hands the page's JSON list to appendData (or addItems), keeps
 * the cursor in nextPageFlag and lastId and shows a single id -101 row when there is nothing.
 * The subclass draws rows in getView and finishes its set-up in initView (or setUpViews).
 */
public abstract class OlnyFreshFragment<E> extends Fragment
        implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    protected View rootView;
    protected PullToRefreshListView refreshListView;
    /**
     * Same object as refreshListView, kept under a second name for subclasses.
     */
    protected PullToRefreshListView pullListView;
    protected ListView listView;
    /**
     * Created and filled by the subclass in appendData; null until the first reply.
     */
    protected List<E> dataList;
    protected RefreshAdapter adapter;
    protected NetErrorUtils netErrorUtils;
    protected float density;
    /**
     * Set by the subclass's loadData; when true, the next successful reply replaces the list
     * instead of extending it.
     */
    protected boolean isRefresh;
    protected boolean isLoading;
    /**
     * Starts true so the first pull up is allowed; becomes false once a reply carries a zero
     * cursor.
     */
    protected boolean hasMore = true;
    /**
     * Cursor for the next page as sent back by the server; zero means no further pages.
     */
    protected long nextPageFlag;
    protected long lastId;
    /**
     * Whether dataList holds only the empty-list row.
     */
    private boolean isEmptyRow;

    protected View.OnClickListener errorClickListener = v -> {
        if (netErrorUtils != null) netErrorUtils.hideError();
        loadData(false);
    };

    protected Http.Callback<ListModule> callback = new Http.Callback<ListModule>() {
        @Override
        public void onSuccess(ListModule obj) {
            super.onSuccess(obj);
            isLoading = false;
            // A placeholder row is also dropped when data arrives, so it never sits beside real
            // rows; for example, after an empty list isEmptyRow is true and the -101 entry is
            // cleared before the new page is appended.
            if ((isRefresh || isEmptyRow) && dataList != null) dataList.clear();
            if (obj != null) {
                if (obj.list != null) appendData(obj.list);
                // A null reply leaves the cursor and hasMore as they were.
                nextPageFlag = obj.nextPageFlag;
                lastId = obj.nextPageFlag;
                hasMore = obj.nextPageFlag != 0;
            }
            // Example: a first reply with an empty list leaves dataList empty, so isEmptyRow
            // becomes true and one item with id -101 is parsed in through the subclass's
            // appendData; subclasses draw that id as the empty-list message.
            isEmptyRow = dataList == null || dataList.isEmpty();
            if (isEmptyRow) appendData(JSONArray.parseArray("[{\"id\":-101}]"));
            // The adapter is only created on the first reply, so the list shows nothing until
            // then.
            if (adapter == null) {
                adapter = new RefreshAdapter();
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Closes whichever spinner, header or footer, started the request.
            refreshListView.onRefreshComplete();
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            isLoading = false;
            // The flag picks the error view: false for a server error, true for a network failure.
            if (netErrorUtils != null) netErrorUtils.showError(false);
            refreshListView.onRefreshComplete();
        }

        @Override
        public void onNetworkError(VolleyError error) {
            super.onNetworkError(error);
            isLoading = false;
            if (netErrorUtils != null) netErrorUtils.showError(true);
            refreshListView.onRefreshComplete();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_refresh_layout, container, false);
        rootView.findViewById(R.id.titleBar).setVisibility(View.GONE);
        // Screen density, used by subclasses to turn dp sizes into pixels.
        density = getResources().getDisplayMetrics().density;
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_list);
        pullListView = refreshListView;
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnItemClickListener(this);
        // initView runs after the views are found, so overrides can use refreshListView, listView
        // and rootView.
        initView();
        return rootView;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract void loadData(boolean loadMore);

    /**
     * Subclasses override either initView or setUpViews; by default initView calls setUpViews,
     * which does nothing.
     */
    public void initView() {
        setUpViews();
    }

    public void setUpViews() {
    }

    /**
     * Same pattern as initView: override appendData or addItems, the default addItems ignoring the
     * page.
     */
    public void appendData(JSONArray array) {
        addItems(array);
    }

    public void addItems(JSONArray array) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No request is made once the last page is reached or while only the placeholder is shown.
        if (hasMore && !isEmptyRow) {
            loadData(true);
        } else {
            // Posted: the footer only closes once it has finished opening.
            refreshView.post(refreshView::onRefreshComplete);
        }
    }

    protected class RefreshAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dataList != null ? dataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an item's id changes when rows before it are added or
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return OlnyFreshFragment.this.getView(position, convertView, parent);
        }
    }
}
