/*
 * Gives list screens that have a control a RefreshAdapter, which reads the shared list field and
 * asks the subclass for each row view. It maps both pull gestures of OnRefreshListener2 onto the
 * one abstract addLists call. The subclass owns loading and paging. onRefreshComplete is empty
 * here, so the header stays open unless the subclass overrides it.
 */
package com.belderix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belderix.base.control.BaseControl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * Base of list screens with a control: the subclass binds its pull-to-refresh list to mListView,
 * fills list (which may stay null until the first result) and draws rows in getItemView. Pull down
 * asks addLists(false), pull up addLists(true).
 */
public abstract class BasePullRefreshActivityV2<E, T extends BaseControl> extends BaseActivity<T>
        implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    protected ListView mListView;
    protected List<E> list;
    protected RefreshAdapter adapter;

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * isAdd is true for the next page and false to reload from the start.
     */
    public abstract void addLists(boolean isAdd);

    /**
     * Closes the pull-to-refresh header; the subclass knows its list view.
     */
    public void onRefreshComplete() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        addLists(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        addLists(true);
    }

    protected class RefreshAdapter extends BaseAdapter {
        public RefreshAdapter() {
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter can be attached before the first result
            // arrives.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list != null ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so a row's id changes when rows are inserted before it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, convertView, parent);
        }
    }
}
