/*
 * Base activity that shows a pull-to-refresh list, backed by a shared list field and an inner
 * adapter. onCreate inflates the layout, wires the pull listener and the adapter, and then calls
 * initViews for the subclass. Pull-down resets the paging state and the list before calling
 * loadData. Pull-up calls loadData only while hasMore is true. Subclasses feed results back
 * through setData or addData and end the spinner with onRefreshComplete. The adapter's getCount
 * also switches the pull mode, turning it off while the list is empty and restoring the remembered
 * mode otherwise.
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
 * 带有 PullToRefreshListView 的 activity 基类
 * <p/>
 * 实现了 PullToRefreshListView 的下拉刷新和上拉加载更多功能
 */
public abstract class BaseRefreshViewModeActivity<E, T extends BaseControl> extends BaseActivity<T>
        implements PullToRefreshBase.OnRefreshListener2, IBaseFoundation<E> {

    private final String TAG = getClass().getSimpleName();

    protected PullToRefreshListView refreshList;
    protected ListView mListView;
    protected TitleBarV3 titleBar;
    @SuppressWarnings("rawtypes")
    protected List<E> list = new ArrayList();
    protected BaseRefreshViewModeActivity<E, T>.RefreshAdapter adapter;

    private View emptyView;
    private View errorView;

    /**
     * 是否还有更多
     */
    protected boolean hasMore = true;
    /**
     * 一般用于下一页的标志
     */
    protected String nextPageFlag = "";
    /**
     * 是否是第一次加载数据
     */
    protected boolean isFirstLoadData = true;
    /**
     * Last mode set through onCreate or setPullToRefreshMode; getCount restores it after an empty
     * list has turned pulling off.
     */
    private PullToRefreshBase.Mode refreshMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshList is used at once, so the layout from getLayoutId needs a view with that id.
        setContentView(getLayoutId());
        titleBar = (TitleBarV3) findViewById(R.id.titleBar);
        refreshList = (PullToRefreshListView) findViewById(R.id.refreshList);
        refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
        refreshList.setMode(refreshMode);
        refreshList.setOnRefreshListener(this);

        mListView = refreshList.getRefreshableView();
        mListView.setSelector(R.color.white);
        mListView.setDivider(null);

        // Built here, so getEmptyTip and the list's measured height are read during onCreate,
        // before the first layout pass.
        emptyView = getListEmptyView();
        adapter = new RefreshAdapter();

        mListView.setAdapter(adapter);

        // Runs last, so subclasses can already use titleBar, mListView and adapter inside
        // initViews.
        initViews();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets paging so loadData fetches the first page: the list is emptied and redrawn before
        // the request, and nextPageFlag goes back to empty.
        hasMore = true;
        isFirstLoadData = true;
        list.clear();
        adapter.notifyDataSetChanged();
        nextPageFlag = "";
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Marks the next addData as a later page, so an empty result there ends paging.
        isFirstLoadData = false;
        if (hasMore) {
            loadData();
        } else {
            // With nothing more to load, the tip and the end of the refresh run after 1000 ms on a
            // Handler bound to the calling thread's looper.
            new Handler().postDelayed(() -> {
                showNoMoreDataTip();
                onRefreshComplete();
            }, 1000);
        }
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_activity;
    }

    /**
     * 显示没有更多数据提示
     */
    @Override
    public void showNoMoreDataTip() {
        UiShowUtil.toast(this, R.string.no_more_data);
    }

    /**
     * 获取默认的空view
     */
    @Override
    public View getListEmptyView() {
        // The image height is 120 dp scaled by density, for example 240 px at density 2.0. The
        // width -1 is MATCH_PARENT, and the height is the list's measured height minus 2. Before
        // the first layout the measured height is 0, which gives -2, the value of WRAP_CONTENT.
        View mView = ViewUtils.getListNullView(this, R.color.white, (int) (getDM().density * 120), R.drawable.error_activity_icon, getEmptyTip());
        mView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshList.getMeasuredHeight() - 2));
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

    /**
     * 结束下拉刷新
     */
    @Override
    public void onRefreshComplete() {
        // refreshList is null if this runs before onCreate has found it; the loading dialog is
        // cancelled either way.
        if (refreshList != null)
            refreshList.onRefreshComplete();
        UiShowUtil.cancelDialog();
    }

    /**
     * 设置 PullToRefreshListView 的刷新模式
     */
    @Override
    public void setPullToRefreshMode(PullToRefreshBase.Mode mode) {
        // Stores the mode as well, so getCount can put it back after an empty list has turned
        // pulling off.
        refreshMode = mode;
        refreshList.setMode(mode);
    }

    /**
     * 获取 PullToRefreshListView 的刷新模式
     */
    @Override
    public PullToRefreshBase.Mode getPullToRefreshMode() {
        // Reads the view's current mode, which is DISABLED while the list is empty, not the stored
        // refreshMode.
        return refreshList.getMode();
    }

    /**
     * 设置listView 的分割线
     */
    @Override
    public void setDivider(Drawable divider, float dividerHeight) {
        if (divider != null) mListView.setDivider(divider);
        // dividerHeight is in dp: 1 dp at density 2.0 gives 2 px, and the int cast truncates, so
        // 0.5 dp at density 1.5 gives 0. A null divider keeps the current one, which onCreate set
        // to none.
        mListView.setDividerHeight((int) (getDM().density * dividerHeight));
    }

    /**
     * 调用 listView.setOnItemClickListener()
     */
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 设置数据，会刷新列表
     */
    @Override
    public void setData(List<E> mList) {
        // The given list becomes the adapter's backing list and is not copied, so later addData
        // calls add to the caller's list. Passing null shows an empty list.
        adapter.replaceData(mList);
    }

    /**
     * 给列表添加数据，会刷新列表
     */
    @Override
    public void addData(List<E> mList) {
        // Only a later page (isFirstLoadData false, set by pull-up) that comes back empty ends
        // paging; an empty first page leaves hasMore true.
        if (!isFirstLoadData && mList != null && mList.size() == 0) {
            hasMore = false;
            showNoMoreDataTip();
        }
        adapter.appendData(mList);
    }

    /**
     * 给列表添加数据，会刷新列表
     */
    @Override
    public void addData(int position, List<E> mList) {
        if (!isFirstLoadData && mList != null && mList.size() == 0) {
            hasMore = false;
            showNoMoreDataTip();
        }
        // The index counts data rows only; header views added through addHeaderView are not part
        // of list.
        adapter.insertData(position, mList);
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

    /**
     * 设置 PullToRefreshListView 的背景
     */
    public void setBackgroundColor(int color) {
        refreshList.setBackgroundColor(color);
    }

    /**
     * 初始化 控件
     */
    public abstract void initViews();

    /*******************************************
     * ListView 的适配器
     **************************************************************/

    protected class RefreshAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reading the count also sets the pull mode: a null or empty list turns pulling off,
            // and a non-empty list restores refreshMode if the mode differs.
            int size = 0;
            if (list == null || list.size() == 0) {
                refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                return size;
            }
            if (getPullToRefreshMode() != refreshMode) {
                setPullToRefreshMode(refreshMode);
            }
            return list.size();
        }

        @Override
        public E getItem(int position) {
            // position must lie within the list, since get throws otherwise.
            return (list != null) ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift when data is inserted or replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, convertView, parent);
        }

        /*************************************************
         * ListView 中的数据操作
         *************************************************************/

        /**
         * 设置 ListView 中的数据，会刷新列表
         */
        private void replaceData(List<E> mList) {
            // Keeps the reference passed in, which replaces the list field of the outer activity.
            list = mList;
            notifyDataSetChanged();
        }

        /**
         * 给 ListView 添加数据，会刷新列表 adapter.notifyDataSetChanged();
         */
        private void appendData(List<E> mList) {
            list.addAll(mList);
            notifyDataSetChanged();
        }

        /**
         * 给 ListView 添加数据，会刷新列表 adapter.notifyDataSetChanged();
         */
        private void insertData(int index, List<E> mList) {
            list.addAll(index, mList);
            notifyDataSetChanged();
        }
    }
}
