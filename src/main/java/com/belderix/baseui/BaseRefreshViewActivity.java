/*
 * Base activity for a paged list with pull-down refresh and pull-up loading. onCreate inflates the
 * layout, makes this activity the listener of the pull-to-refresh list, installs the inner adapter
 * and then calls initViews. Pulling down resets paging and reloads, and pulling up loads further
 * pages until an empty page arrives. The page data lives in the list field: setData and addData
 * change it and the adapter reads it. The adapter also turns pulling off while the list is empty.
 */
package com.belderix.baseui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.BaseControl;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.List;

/**
 * 带上拉刷新，下拉刷新模板
 */
public abstract class BaseRefreshViewActivity<E, T extends BaseControl> extends BaseActivity<T>
        implements OnRefreshListener2, IBaseFoundation<E> {
    /**
     * 上拉加载的adapter
     */
    protected RefreshAdapter adapter;
    protected List<E> list = new ArrayList<>();
    /**
     * Set to false when a later page comes back empty; only onPullDownToRefresh sets it back to
     * true.
     */
    protected boolean hasMore = true;
    /**
     * This class only ever resets it to an empty string, on pull-down.
     */
    protected String nextPageFlag = "";
    /**
     * 导航栏
     */
    protected TitleBarV3 titleBar;
    /**
     * 主要的view
     */
    protected PullToRefreshListView refreshList;
    protected ListView mListView;
    /**
     * The mode asked for, kept so the adapter can restore it after turning pulling off for an
     * empty list.
     */
    private Mode refreshMode;
    private View emptyView;
    private View errorView;
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because the findViewById calls below search the layout
        // it inflates; any layout from getLayoutId needs views with the titleBar and refreshList
        // ids.
        setContentView(getLayoutId());
        titleBar = (TitleBarV3) findViewById(R.id.titleBar);
        refreshList = (PullToRefreshListView) findViewById(R.id.refreshList);
        refreshMode = Mode.BOTH;
        refreshList.setMode(refreshMode);
        refreshList.setOnRefreshListener(this);
        mListView = refreshList.getRefreshableView();
        mListView.setSelector(R.color.white);
        mListView.setDivider(null);
        emptyView = getListEmptyView();
        adapter = new RefreshAdapter();
        mListView.setAdapter(adapter);
        // initViews runs last, so subclasses find the title bar, list and adapter already set up.
        initViews();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Goes back to the first page: more data is assumed, the next addData counts as a first
        // load, and the visible list is emptied before loadData runs.
        hasMore = true;
        isFirstLoadData = true;
        list.clear();
        adapter.notifyDataSetChanged();
        nextPageFlag = "";
        loadData();
    }

    /**
     * True while the current load is a first page, so addData does not take an empty first page as
     * the end of the data.
     */
    protected boolean isFirstLoadData = true;

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When hasMore is false nothing is loaded; after one second on this thread's looper the
        // tip is shown and the pull indicator is closed.
        isFirstLoadData = false;
        if (hasMore) {
            loadData();
        } else {
            new Handler().postDelayed(() -> {
                showNoMoreDataTip();
                onRefreshComplete();
            }, 1000);
        }
    }

    public abstract void initViews();

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_activity;
    }

    @Override
    public void showNoMoreDataTip() {
        UiShowUtil.toast(this, R.string.no_more_data);
    }

    @Override
    public View getListEmptyView() {
        // The image area is 120 dp turned into pixels, e.g. 240 px at density 2.0.
        View mView = ViewUtils.getListNullView(this, R.color.white, (int) (120 * getDM().density), R.drawable.error_activity_icon, getEmptyTip());
        mView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshList.getMeasuredHeight() - 2));
        return mView;
    }

    @Override
    public String getEmptyTip() {
        return "empty";
    }


    @Override
    public void showLoadingDialog() {
        UiShowUtil.showDialog(this, true);
    }

    @Override
    public void onRefreshComplete() {
        if (refreshList != null) {
            refreshList.onRefreshComplete();
        }
        UiShowUtil.cancelDialog();
    }

    @Override
    public void setPullToRefreshMode(PullToRefreshBase.Mode mode) {
        // Stored as well as applied, so once the list has items the adapter's getCount restores
        // this mode rather than BOTH.
        refreshMode = mode;
        refreshList.setMode(mode);
    }

    @Override
    public Mode getPullToRefreshMode() {
        return refreshList.getMode();
    }

    @Override
    public void setDivider(Drawable divider, float height) {
        if (divider != null) {
            mListView.setDivider(divider);
        }
        // Height is in dp and truncated to whole pixels: 1 dp at density 3.0 gives 3 px, 0.5 dp at
        // density 1.5 gives 0 px. A null divider keeps the current drawable and changes only the
        // height.
        mListView.setDividerHeight((int) (getDM().density * height));
    }


    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    @Override
    public void setData(List<E> mList) {
        // The given list object becomes the list field itself, so later addData calls add into the
        // caller's list; null makes the adapter report no items.
        adapter.replaceList(mList);
    }

    @Override
    public void addData(List<E> mList) {
        // An empty first page is a normal empty result; only an empty later page marks the end and
        // shows the tip. The page is appended either way.
        if (!isFirstLoadData && mList != null && mList.size() == 0) {
            hasMore = false;
            showNoMoreDataTip();
        }
        adapter.appendList(mList);
    }

    @Override
    public void addData(int position, List<E> mList) {
        if (!isFirstLoadData && mList != null && mList.size() == 0) {
            hasMore = false;
            showNoMoreDataTip();
        }
        // position indexes the data list and does not count header views.
        adapter.insertList(position, mList);

    }

    public void addHeaderView(View mView) {
        mListView.addHeaderView(mView);
    }

    public void addFooterView(View mView) {
        mListView.addFooterView(mView);
    }

    public int getHeaderViewsCount() {
        return mListView.getHeaderViewsCount();
    }

    public void notifyDataSetInvalidated() {
        adapter.notifyDataSetInvalidated();
    }

    public void setBackgroundColor(int color) {
        refreshList.setBackgroundColor(color);
    }

    protected class RefreshAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Each count query on an empty list turns pulling off, so pulling comes back only
            // through the mode check below once data arrives. E.g. with the mode DISABLED and 3
            // items, the check sets refreshMode back and returns 3.
            if (list == null || list.size() == 0) {
                refreshList.setMode(Mode.DISABLED);
                return 0;
            }
            if (getPullToRefreshMode() != refreshMode) {
                setPullToRefreshMode(refreshMode);
            }
            return list.size();
        }

        @Override
        public E getItem(int position) {
            return list != null ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes when items are inserted before it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is built by getItemView, so subclasses create and recycle their own row
            // views.
            return getItemView(position, convertView, parent);
        }


        private void replaceList(List<E> list) {
            BaseRefreshViewActivity.this.list = list;
            notifyDataSetChanged();
        }

        private void appendList(List<E> list) {
            BaseRefreshViewActivity.this.list.addAll(list);
            notifyDataSetChanged();
        }

        private void insertList(int position, List<E> list) {
            BaseRefreshViewActivity.this.list.addAll(position, list);
            notifyDataSetChanged();

        }
    }
}
