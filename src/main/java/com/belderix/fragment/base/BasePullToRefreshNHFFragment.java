/*
 * Base for a paged pull-to-refresh list that keeps a string cursor, nextPageFlag, beside its row
 * list. Pulling down or retrying from an error panel clears the rows, resets the cursor and calls
 * loadData. Pulling up calls loadData again while hasMore is true; otherwise an overridable
 * no-more-data tip shows after a second. When the list is empty the adapter reports no rows and
 * relies on the ListView's empty view instead. The adapter also offers setData, addData and insert
 * methods that change the list and redraw it.
 */
package com.belderix.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.base.control.BaseControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新Fragment
 */
public abstract class BasePullToRefreshNHFFragment<E, T extends BaseControl> extends BaseFragment<T> implements
        OnRefreshListener2 {

    protected TitleBarV3 titleBar;
    protected PullToRefreshListView refreshList;
    protected ListView mListView;
    protected BasePullToRefreshNHFFragment<E, T>.RefreshAdapter adapter;
    /**
     * Not final: setData on the adapter replaces this reference with the caller's list.
     */
    protected List<E> list     = new ArrayList<E>();
    protected boolean hasMore = true;
    /**
     * Paging cursor read by subclasses in loadData; the empty string marks the first page, and it
     * is reset to it before every reload from the top.
     */
    protected String nextPageFlag = "";
    protected View fragmentView;
    protected View emptyView;

    protected LinearLayout errorServices;
    protected LinearLayout errorNetwork;
    private DisplayMetrics dm;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance and returned again by later
        // onCreateView calls.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(getLayoutId(), container, false);
        }
        if (titleBar == null) {
            titleBar = (TitleBarV3) fragmentView.findViewById(R.id.titleBar);
        }
        if (refreshList == null) {
            refreshList = (PullToRefreshListView) fragmentView.findViewById(R.id.refresh_list);
        }
        titleBar = (TitleBarV3) fragmentView.findViewById(R.id.titleBar);
        refreshList = (PullToRefreshListView) fragmentView.findViewById(R.id.refresh_list);
        errorServices = (LinearLayout) fragmentView.findViewById(R.id.error_services);
        errorNetwork = (LinearLayout) fragmentView.findViewById(R.id.error_network);
        errorServices.setOnClickListener(onNetErrorClickListener);
        errorNetwork.setOnClickListener(onNetErrorClickListener);
        refreshList.setMode(Mode.BOTH);
        refreshList.setOnRefreshListener(this);
        mListView = refreshList.getRefreshableView();
        mListView.setSelector(R.color.white);
        mListView.setDivider(null);
        emptyView = getListEmptyView();
        // The ListView shows or hides emptyView according to whether the adapter reports zero
        // rows.
        mListView.setEmptyView(emptyView);
        adapter = new RefreshAdapter();
        // The adapter is set after the empty view is registered with the ListView.
        mListView.setAdapter(adapter);
        // Runs last, so subclasses see the list view, adapter and empty view already in place.
        initViews(fragmentView);
        return fragmentView;
    }

    protected void setPullToRefreshMode(Mode mode) {
        refreshList.setMode(mode);
    }

    protected Mode getPullToRefreshMode() {
        return refreshList.getMode();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        list.clear();
        adapter.notifyDataSetChanged();
        // Resetting the cursor makes the next loadData fetch the first page again.
        nextPageFlag = "";
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Unlike pull-down, this keeps nextPageFlag, so loadData continues from the cursor the
        // last page left.
        if (hasMore) {
            loadData();
        }else{
            // The tip, the refresh reset and the dialog dismissal all run 1000 ms later on the
            // current thread's looper.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showNoMoreDataTip();
                    onRefreshComplete();
                    cancelLoadingDialog();
                }
            }, 1000);

        }
    }

    /**
     * Override to replace the default no-more-data toast.
     */
    protected void showNoMoreDataTip(){
        UiShowUtil.toast(mActivity, R.string.no_more_data);
    }

    /**
     * Also dismisses the loading dialog, but only once the list view exists.
     */
    protected void onRefreshComplete() {
        if (refreshList != null) {
            refreshList.onRefreshComplete();
            cancelLoadingDialog();
        }
    }

    protected View getListEmptyView() {
        // Converts 90 dp to pixels with the screen density; at density 3.0 the height argument is
        // 270.
        View mView =  ViewUtils.getListNullView(mActivity,R.color.white, (int) (90 * this.getDM().density), R.drawable.error_activity_icon, getEmptyTip());
        // The height is the list's measured height at this moment minus 2 pixels.
        mView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, refreshList.getMeasuredHeight() - 2));
        return mView;
    }

    protected String getEmptyTip() {
        return "暂无数据";
    }

    /**
     * Ends the refresh and shows exactly one panel: network when isNetError is true, service
     * otherwise.
     */
    protected void showNetError(boolean isNetError) {
        onRefreshComplete();
        if (errorNetwork != null) {// 是否是网络连接失败
            errorNetwork.setVisibility(isNetError ? View.VISIBLE : View.GONE);
        }
        if (errorServices != null) {// 是否是服务不可用
            errorServices.setVisibility(!isNetError ? View.VISIBLE : View.GONE);
        }

    }

    private void hideErrorView() {
        if (errorNetwork != null) {
            errorNetwork.setVisibility(View.GONE);
        }
        if (errorServices != null) {
            errorServices.setVisibility(View.GONE);
        }
    }

    protected void showLoadingDialog() {
        UiShowUtil.showDialog(mActivity, true);
    }

    protected void cancelLoadingDialog() {
        UiShowUtil.cancelDialog();
    }

    @Override
    protected DisplayMetrics getDM() {
        // Display metrics are read once and cached for later calls.
        if (dm == null) {
            dm = getResources().getDisplayMetrics();
        }
        return dm;
    }

    /**
     * Entry point for a network failure: it stops the refresh, dismisses the dialog and shows the
     * network panel.
     */
    protected void onNetError() {
        onRefreshComplete();
        cancelLoadingDialog();
        showNetError(true);
    }
    public BasePullToRefreshNHFFragment<E, T>.RefreshAdapter getAdapter(){
        return adapter;
    }

    /**
     * Public so callers reached through getAdapter can push data into the list directly.
     */
    public class RefreshAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Pulling is switched off whenever the list is empty, and nothing in the adapter
            // switches it back on when rows arrive.
            if (list == null || list.size() == 0) {
                setPullToRefreshMode(Mode.DISABLED);
            }
            // An empty or null list reports 0 rows, so the registered empty view is used instead
            // of a row.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // A position outside the list's range makes list.get throw.
            return list != null ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return  getItemView(position, convertView, parent);
        }

        public void setData(List<E> mList) {
            // Keeps the caller's list itself, so later clear and addAll calls here also change
            // that list.
            list = mList;
            notifyDataSetChanged();
        }
        public void addData(List<E> mList) {
            list.addAll(mList);
            notifyDataSetChanged();
        }
        /**
         * Inserts mList before index pos, which must lie between 0 and the list size; for example
         * pos 0 puts the new rows first.
         */
        public void InsertData(int pos,List<E> mList) {
            list.addAll(pos,mList);
            notifyDataSetChanged();
        }
        /**
         * Does the same as InsertData.
         */
        public void addData(int pos,List<E> mList) {
            list.addAll(pos,mList);
            notifyDataSetChanged();
        }

    }

    protected abstract void loadData();

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    protected abstract void initViews(View view);

    /**
     * Shared by both error panels, so either one retries the same way.
     */
    private OnClickListener onNetErrorClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            hideErrorView();
            // Retrying from either error view clears the list and the cursor and reloads the
            // first page.
            list.clear();
            adapter.notifyDataSetChanged();
            nextPageFlag = "";
            // The dialog is shown here, before loadData, to cover the reload.
            showLoadingDialog();
            loadData();
        }
    };

}
