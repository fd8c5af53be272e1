/*
 * Lets many older screens share one base whatever field names they chose. Adapter calls go through
 * rows(), which picks the first non-null of the four list fields. Rendering, loading and closing
 * the header each pass down a chain of overridable methods until one does the work. Pull down
 * calls loadData(false). Pull up calls loadData(true), unless any of the four end-of-list flags
 * says the last page is reached; then it only closes the header. The cursors nextPageFlag, lastId
 * and lastid are kept for subclasses and not read here.
 */
package com.belderix.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * Base of the older pull-to-refresh list screens. The subclass binds its own pull-to-refresh
 * list, keeps its rows in one of dataList, list, items or answers, draws them in getView,
 * getItemView or getAnswerView and loads pages in loadData, loadAnswers or addLists (each of
 * those defaults to the next one). Pull down reloads; pull up loads more until the subclass
 * marks the last page.
 */
public abstract class BasePullRreshActivity<E> extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    protected RefreshAdapter adapter;
    protected List<E> dataList;
    protected List<E> list;
    protected List<E> items;
    protected List<E> answers;
    protected ListView listView;
    protected ListView mListView;
    protected ListView actualListView;
    protected ListView refreshableView;
    protected boolean isRefresh;
    protected boolean isclearList;
    /**
     * hasMore and hasNextPage start true so the first pull up loads; a subclass that never clears
     * them keeps loading on every pull up.
     */
    protected boolean hasMore = true;
    protected boolean hasNextPage = true;
    protected boolean isLastPage;
    protected boolean noMoreData;
    protected long nextPageFlag;
    protected long lastId;
    protected long lastid;

    protected DisplayMetrics getDisplayMetrics() {
        return getDM();
    }

    /**
     * The list the subclass keeps its rows in.
     */
    private List<E> rows() {
        // Order matters: if a subclass fills two of these, only the first in this order is shown.
        if (dataList != null) return dataList;
        if (list != null) return list;
        if (items != null) return items;
        return answers;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        return getAnswerView(position, convertView, parent);
    }

    public View getAnswerView(int position, View convertView, ViewGroup parent) {
        // End of the rendering chain: hands back convertView as is, so a subclass that overrides
        // none of the three draws nothing new.
        return convertView;
    }

    public void loadData(boolean getMore) {
        loadAnswers(getMore);
    }

    public void loadAnswers(boolean getMore) {
        addLists(getMore);
    }

    /**
     * End of the loading chain; the empty body means a pull does nothing unless a subclass
     * overrides one of the three.
     */
    public void addLists(boolean getMore) {
    }

    /**
     * Closes the pull-to-refresh header; the subclass overrides one of these four.
     */
    public void finishRefresh() {
        stopRefresh();
    }

    public void stopRefresh() {
        onRefreshComplete();
    }

    public void onRefreshComplete() {
        onRefreshDone();
    }

    public void onRefreshDone() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isLastPage || noMoreData || !hasMore || !hasNextPage) {
            // Posted: the header only closes once it has finished opening.
            refreshView.post(this::finishRefresh);
        } else {
            loadData(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    protected class RefreshAdapter extends BaseAdapter {
        public RefreshAdapter() {
        }

        @Override
        public int getCount() {
            // rows() is read on each call, so a subclass may change which field holds its data
            // between calls.
            return rows() != null ? rows().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return rows() != null ? rows().get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return BasePullRreshActivity.this.getView(position, convertView, parent);
        }
    }
}
