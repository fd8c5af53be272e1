/*
 * Splits a list into fixed-size pages for a ViewPager, each page a grid RecyclerView whose adapter
 * walks one sublist. Subclasses supply the item view and bind each item. The click listener is
 * read at tap time, so it can be set or changed after pages exist.
 */
package com.belderix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.utils.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list as grids: each page is a RecyclerView holding up to pageSize items in spanCount
 * columns. Subclasses create and fill the item views; a tap on an item reports its holder and data.
 */
public abstract class RVAdapter<T> extends PagerAdapter {
    protected final Context mContext;
    private final List<T> mList;
    private final int pageSize;
    private final int spanCount;
    private OnItemClickListener<T> onItemClickListener;

    public RVAdapter(Context context, List<T> list, int pageSize, int spanCount) {
        this.mContext = context;
        // A null list becomes empty, giving zero pages.
        this.mList = list == null ? new ArrayList<T>() : list;
        this.pageSize = pageSize;
        this.spanCount = spanCount;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    protected abstract View createItemView(ViewGroup parent);

    protected abstract void onBindItem(ViewHolder<T> holder, T data);

    @Override
    public int getCount() {
        // Ceiling division, and pageSize must be positive: 10 items with pageSize 8 give (10 + 8 -
        // 1) / 8 = 2 pages, and 0 items give 0.
        return (mList.size() + pageSize - 1) / pageSize;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page 1 of 10 items at pageSize 8 is subList(8, 10), two items; the last page is cut at
        // the list size. The sublist is a view of mList, not a copy.
        final List<T> page = mList.subList(position * pageSize, Math.min(mList.size(), (position + 1) * pageSize));
        // A new grid is built each time a page is created and is removed in destroyItem; the
        // RecyclerView itself is the page key that isViewFromObject compares.
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        recyclerView.setAdapter(new RecyclerView.Adapter<ViewHolder<T>>() {
            @Override
            public ViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder<>(createItemView(parent));
            }

            @Override
            public void onBindViewHolder(final ViewHolder<T> holder, int index) {
                // The data is stored on the holder first, so onBindItem and the click handler both
                // read the same item.
                holder.setData(page.get(index));
                onBindItem(holder, holder.getData());
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder, holder.getData());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return page.size();
            }
        });
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewHolder holder, T data);
    }
}
