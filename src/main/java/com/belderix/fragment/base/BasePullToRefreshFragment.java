/*
 * Base for a pull-to-refresh list whose rows come from a list that subclasses fill in loadData.
 * Pulling down clears the list, shows the loading dialog and reloads. Pulling up loads more while
 * hasMore is true; otherwise it shows a no-more-data toast after a second. The inner adapter shows
 * one empty-state row while the list is empty and switches pulling off until rows arrive. Tapping
 * either error panel hides both panels, clears the list and reloads.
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
import com.belderix.view.XTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新Fragment
 */
public abstract class BasePullToRefreshFragment<E, T extends BaseControl> extends BaseFragment<T> implements
        OnRefreshListener2 {

    protected XTitleBar titleBar;
    protected PullToRefreshListView refreshList;
    protected ListView mListView;
    protected BasePullToRefreshFragment<E, T>.RefreshAdapter adapter;
    /**
     * Shared with the adapter; subclasses add rows here and then call adapter.notifyDataSetChanged
     * so the list redraws.
     */
    protected final List<E> list = new ArrayList<E>();
    /**
     * Once a subclass sets this false, pulling up no longer calls loadData.
     */
    protected boolean       hasMore = true;
    protected View fragmentView;
    /**
     * Written by getCount and read by getItem and getView, so it reflects the most recent getCount
     * call.
     */
    private boolean isListEmpty = false;
    protected View emptyView;

    private LinearLayout errorServices;
    private LinearLayout errorNetwork;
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
            titleBar = (XTitleBar) fragmentView.findViewById(R.id.titleBar);
        }
        if (refreshList == null) {
            refreshList = (PullToRefreshListView) fragmentView.findViewById(R.id.refresh_list);
        }
        titleBar = (XTitleBar) fragmentView.findViewById(R.id.titleBar);
        refreshList = (PullToRefreshListView) fragmentView.findViewById(R.id.refresh_list);
        errorServices = (LinearLayout) fragmentView.findViewById(R.id.error_services);
        errorNetwork = (LinearLayout) fragmentView.findViewById(R.id.error_network);
        errorServices.setOnClickListener(onNetErrorClickListener);
        errorNetwork.setOnClickListener(onNetErrorClickListener);
        // BOTH allows pull-down and pull-up; the adapter's getCount may switch this to DISABLED
        // while the list is empty.
        refreshList.setMode(Mode.BOTH);
        refreshList.setOnRefreshListener(this);
        mListView = refreshList.getRefreshableView();
        mListView.setSelector(R.color.white);
        mListView.setDivider(null);
        // Built before the adapter, whose getView returns this single view for the empty row.
        emptyView = getListEmptyView();

        adapter = new RefreshAdapter();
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
        // Old rows are dropped before loading, so the reloaded first page replaces them rather
        // than being appended.
        list.clear();
        adapter.notifyDataSetChanged();
        showLoadingDialog();
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Shown in both branches; the no-more-data branch dismisses it in its delayed task, while
        // the loadData branch leaves dismissal to the subclass.
        showLoadingDialog();
        if (hasMore) {
            loadData();
        } else {
            // The toast, the refresh reset and the dialog dismissal all run 1000 ms later on the
            // current thread's looper.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    UiShowUtil.toast(mActivity, R.string.no_more_data);
                    onRefreshComplete();
                    cancelLoadingDialog();
                }
            }, 1000);
        }
    }

    /**
     * Checks for null so it can be called before the view exists.
     */
    protected void onRefreshComplete() {
        if (refreshList != null) {
            refreshList.onRefreshComplete();
        }
    }

    protected View getListEmptyView() {
        // Converts 120 dp to pixels with the screen density; at density 2.0 the height argument is
        // 240.
        View mView = ViewUtils.getListNullView(mActivity,R.color.white, (int) (120 * this.getDM().density), R.drawable.error_activity_icon, getEmptyTip());
        // The height is the list's measured height at this moment minus 2 pixels.
        mView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, refreshList.getMeasuredHeight() - 2));
        return mView;
    }

    protected String getEmptyTip() {
        return "empty";
    }

    /**
     * Ends the pull animation and shows exactly one panel: network when isNetError is true,
     * service otherwise.
     */
    protected void showNetError(boolean isNetError) {
        if (refreshList != null) {
            refreshList.onRefreshComplete();
        }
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

    protected class RefreshAdapter extends BaseAdapter {

        public RefreshAdapter() {
        }

        @Override
        public int getCount() {
            // An empty list still reports one row, the empty view, and disables pulling; for
            // example 0 items gives a count of 1, while 5 items gives 5.
            if (list == null || list.size() == 0) {
                isListEmpty = true;
                setPullToRefreshMode(Mode.DISABLED);
                return 1;
            } else if (getPullToRefreshMode() == Mode.DISABLED) {
                setPullToRefreshMode(Mode.BOTH);
            }
            isListEmpty = false;
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // While the empty row shows there is no data item behind it.
            if (isListEmpty || list == null)
                return null;
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The empty row ignores convertView and always returns the same emptyView instance.
            return isListEmpty ? emptyView : getItemView(position, convertView, parent);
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
            // Retrying reloads from the top: the panels are hidden, old rows are cleared, and the
            // dialog is shown before loadData.
            hideErrorView();
            list.clear();
            adapter.notifyDataSetChanged();
            showLoadingDialog();
            loadData();
        }
    };

}
