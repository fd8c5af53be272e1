/*
 * Fragment form of the paged pull-to-refresh list base, with the same list field, paging flags and
 * empty-list mode switching as the activity form. onAttach stores the host activity, which the
 * toast, dialog and empty-view helpers use as their context. onCreateView inflates the layout,
 * connects the pull-to-refresh list and the adapter, waits for the list's first layout change
 * before attaching the empty view, and then hands the root view to initViews.
 */
package com.belderix.baseui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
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
import com.belderix.base.control.BaseControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.List;

/**
 * 带上拉刷新，下拉刷新模板
 */
public abstract class BaseRefreshViewFragment<E, T extends BaseControl> extends BaseFragment<T>
        implements OnRefreshListener2, IBaseFoundation<E> {
    /**
     * Kept from the most recent onCreateView call.
     */
    protected LayoutInflater inflater;
    protected Activity mActivity;
    /**
     * fragmentView
     */
    protected View fragmentView;

    /**
     * 上拉加载adapter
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
     * titlebar
     */
    protected TitleBarV3 titleBar;

    /**
     * 主要的view
     */
    private PullToRefreshListView refreshList;
    private ListView mListView;
    /**
     * The mode asked for, kept so the adapter can restore it after turning pulling off for an
     * empty list.
     */
    private Mode refreshMode;
    private View emptyView;
    private View errorView;
    protected final String TAG = getClass().getSimpleName();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the attaching context to be an Activity; mActivity is null until this
        // runs, so the helpers that use it need the fragment to be attached.
        mActivity = (Activity) context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        fragmentView = inflater.inflate(getLayoutId(), container, false);
        titleBar = (TitleBarV3) fragmentView.findViewById(R.id.titleBar);
        refreshList = (PullToRefreshListView) fragmentView.findViewById(R.id.refreshList);
        refreshMode = Mode.BOTH;
        refreshList.setMode(refreshMode);
        refreshList.setOnRefreshListener(this);
        mListView = refreshList.getRefreshableView();
        mListView.setSelector(R.color.white);
        mListView.setDivider(null);
        emptyView = getListEmptyView();
        // The listener removes itself on its first call, so the empty view is set once per created
        // view, after the first layout change.
        mListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mListView.removeOnLayoutChangeListener(this);
                mListView.setEmptyView(emptyView);
            }
        });
        adapter = new RefreshAdapter();
        mListView.setAdapter(adapter);
        // initViews receives the root view only after the adapter is installed.
        initViews(fragmentView);
        return fragmentView;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Goes back to the first page: more data is assumed, the next addData counts as a first
        // load, and the list is emptied before loadData runs.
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

    public abstract void initViews(View fragmentView);


    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_fragment;
    }


    @Override
    public void showNoMoreDataTip() {
        UiShowUtil.toast(mActivity, R.string.no_more_data);
    }

    @Override
    public View getListEmptyView() {
        // The image area is 120 dp turned into pixels, e.g. 360 px at density 3.0.
        View mView = ViewUtils.getListNullView(mActivity, R.color.white, (int) (120 * getDM().density), R.drawable.error_activity_icon, getEmptyTip());
        mView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshList.getMeasuredHeight() - 2));
        return mView;
    }

    @Override
    public String getEmptyTip() {
        return "empty";
    }

    @Override
    public void showLoadingDialog() {
        UiShowUtil.showDialog(mActivity, true);
    }

    @Override
    public void onRefreshComplete() {
        if (refreshList != null) {
            refreshList.onRefreshComplete();
        }
        UiShowUtil.cancelDialog();
    }

    @Override
    public void setPullToRefreshMode(Mode mode) {
        refreshMode = mode;
        // Stored as well as applied, so the adapter's getCount restores this mode rather than
        // BOTH.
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
        // The height is multiplied by getDensity() and truncated, e.g. 2 × 1.5 gives 3 px; a null
        // divider keeps the current drawable.
        mListView.setDividerHeight((int) (getDensity() * height));
    }


    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    @Override
    public void setData(List<E> mList) {
        // The given list object becomes the list field itself, so later addData calls add into the
        // caller's list; null makes the count zero.
        adapter.replaceList(mList);
    }

    @Override
    public void addData(List<E> mList) {
        // Only an empty page after the first load marks the end and shows the tip; an empty first
        // page is a normal empty result.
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

    public int getHeaderViewsCount() {
        return mListView.getHeaderViewsCount();
    }

    public void notifyDataSetInvalidated() {
        adapter.notifyDataSetInvalidated();
    }


    protected class RefreshAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Each count query on an empty list turns pulling off; once items exist, the check
            // below puts refreshMode back, e.g. from DISABLED to BOTH when 3 items arrive.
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
            return getItemView(position, convertView, parent);
        }

        private void replaceList(List<E> list) {
            // Replaces the field's reference without copying, so the adapter then reads the
            // caller's list.
            BaseRefreshViewFragment.this.list = list;
            notifyDataSetChanged();
        }

        private void appendList(List<E> list) {
            BaseRefreshViewFragment.this.list.addAll(list);
            notifyDataSetChanged();
        }

        private void insertList(int position, List<E> list) {
            BaseRefreshViewFragment.this.list.addAll(position, list);
            notifyDataSetChanged();

        }
    }
}
