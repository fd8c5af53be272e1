/*
 * Wraps another RecyclerView adapter, which must implement IAdapterData, and shows this wrapper's
 * header views before its items and footer views after them. Each header or footer gets its own
 * view type key; getItemViewType maps a position to that key, and onCreateViewHolder turns the key
 * back into the stored view. Every other position is shifted by the header count and forwarded to
 * the inner adapter. Data changes go to the inner adapter with notification turned off, and this
 * wrapper sends the notifications with positions shifted past the headers. When the inner adapter
 * also implements IAdapterFunc, its own header, footer and item counts are added in.
 */
package com.belderix.utils.recyclerview.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.utils.recyclerview.AdapterUtil;
import com.belderix.utils.recyclerview.IAdapterData;
import com.belderix.utils.recyclerview.IAdapterFunc;
import com.belderix.utils.recyclerview.IHeaderFooter;
import com.belderix.utils.recyclerview.ViewHolder;

import java.util.List;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAdapterData<T>, IHeaderFooter {

    /**
     * Header i gets the view type TYPE_ITEM_HEADER + i and footer i gets TYPE_ITEM_FOOTER + i, so
     * the third header added is type 100002.
     */
    public static final int TYPE_ITEM_HEADER = 100000;
    public static final int TYPE_ITEM_FOOTER = 200000;

    /**
     * Keyed by view type. Keys grow with size, so index order in each array is the order the views
     * were added, which keyAt relies on.
     */
    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();

    /**
     * The same object as mInnerAdapterData, held as a plain adapter for view creation and binding.
     */
    private final RecyclerView.Adapter mInnerAdapter;
    private IAdapterData<T> mInnerAdapterData;

    /**
     * Throws IllegalArgumentException when the adapter does not implement IAdapterData; the cast
     * to IAdapterData<T> is unchecked.
     */
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.mInnerAdapter = adapter;
        if (mInnerAdapter instanceof IAdapterData) {
            mInnerAdapterData = (IAdapterData<T>) mInnerAdapter;
        } else {
            throw new IllegalArgumentException(String.format("The inner adapter @%s must implement a interface of IAdapterData<T>", adapter));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views are found by view type, so the inner adapter's view types must
        // stay clear of these keys. Every holder made for one key wraps the same View instance.
        if (mHeaderViews.get(viewType) != null) {
            return new ViewHolder(mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return new ViewHolder(mFootViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This wrapper's header and footer views arrive already built, so there is nothing to bind.
        if (position < mHeaderViews.size() || position >= getItemCount() - mFootViews.size()) {
            return;
        }
        //处理位置的偏移量: the inner adapter counts its own headers, so only this wrapper's are skipped
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    /**
     * With 2 headers, 2 inner items and 1 footer (5 items), position 0 gives 100000, position 4
     * gives footer keyAt(4 - 5 + 1 = 0), which is 200000, and position 3 asks the inner adapter
     * for position 1.
     */
    @Override public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return mHeaderViews.keyAt(position);
        }
        if (position >= getItemCount() - mFootViews.size()) {
            return mFootViews.keyAt(position - getItemCount() + mFootViews.size());
        }
        //处理位置的偏移量
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() + getHeaderViewsCount() + getFooterViewsCount();
    }

    @Override
    public void addHeaderView(View view) {
        // The key is taken from the size before the put, so the first header is 100000. After the
        // put, size - 1 is the new header's position.
        mHeaderViews.put(mHeaderViews.size() + TYPE_ITEM_HEADER, view);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    @Override
    public void addFooterView(View view) {
        mFootViews.put(mFootViews.size() + TYPE_ITEM_FOOTER, view);
        // A new footer always goes at the end, so the last position is reported.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public boolean isHeaderView(int position) {
        return position < getHeaderViewsCount();
    }

    @Override
    public boolean isFooterView(int position) {
        return position >= getHeaderViewsCount() + getRealItemCount();
    }

    @Override
    public int getHeaderViewsCount() {
        int count = 0;
        // The inner adapter's own headers count too, so positions shift past both layers of
        // headers.
        if (mInnerAdapter instanceof IAdapterFunc) {
            count += mHeaderViews.size();
            count += ((IAdapterFunc) mInnerAdapter).getHeaderViewsCount();
        } else {
            count = mHeaderViews.size();
        }
        return count;
    }

    @Override
    public int getFooterViewsCount() {
        int count = 0;
        if (mInnerAdapter instanceof IAdapterFunc) {
            count += mFootViews.size();
            count += ((IAdapterFunc) mInnerAdapter).getFooterViewsCount();
        } else {
            count = mFootViews.size();
        }
        return count;
    }

    @Override
    public int getRealItemCount() {
        // Uses the inner adapter's count of real items if it implements IAdapterFunc. Otherwise
        // its whole item count counts as data.
        return mInnerAdapter instanceof IAdapterFunc ? ((IAdapterFunc) mInnerAdapter).getRealItemCount() : mInnerAdapter.getItemCount();
    }

    @Override
    public boolean isEmpty() {
        return mInnerAdapter instanceof IAdapterFunc ? ((IAdapterFunc) mInnerAdapter).isEmpty() : getRealItemCount() == 0;
    }

    @Override
    public List<T> getData() {
        return mInnerAdapterData.getData();
    }

    @Override
    public boolean fillData(List<T> dataList, boolean isNotify) {
        // The inner adapter is told not to notify, so notifications come only from this wrapper,
        // with positions that account for the headers.
        boolean result = mInnerAdapterData.fillData(dataList, false);
        if (isNotify) {
            notifyDataSetChanged();
        }
        return result;
    }

    @Override
    public boolean appendData(T data, boolean isNotify) {
        boolean result = mInnerAdapterData.appendData(data, false);
        if (isNotify && result) {
            // Reports the new item at the last index of the data list, shifted by the header count.
            notifyItemInserted(getHeaderViewsCount() + getData().size() - 1);
        }
        return result;
    }

    @Override
    public boolean appendData(List<T> dataList, boolean isNotify) {
        boolean result = mInnerAdapterData.appendData(dataList, false);
        if (isNotify && result) {
            // The range starts where the appended block begins. With 10 items after appending 3,
            // it notifies from 7 plus the header count for a count of 3.
            notifyItemRangeInserted(getHeaderViewsCount() + getData().size() - dataList.size(), dataList.size());
        }
        return result;
    }

    @Override
    public void insertData(int position, T data, boolean isNotify) {
        // Returns nothing to check, so the insertion is reported whenever isNotify is set.
        mInnerAdapterData.insertData(position, data, false);
        if (isNotify) {
            notifyItemInserted(getHeaderViewsCount() + position);
        }
    }

    @Override
    public boolean insertData(int position, List<T> dataList, boolean isNotify) {
        boolean result = mInnerAdapterData.insertData(position, dataList, false);
        if (isNotify && result) {
            notifyItemRangeInserted(getHeaderViewsCount() + position, dataList.size());
        }
        return result;
    }

    @Override
    public T removeData(int position, boolean isNotify) {
        // The removed position is reported shifted by the header count, like the insertions.
        T data = mInnerAdapterData.removeData(position, false);
        if (isNotify) {
            notifyItemRemoved(getHeaderViewsCount() + position);
        }
        return data;
    }

    @Override
    public void clear(boolean isNotify) {
        mInnerAdapterData.clear(false);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The callback gives header and footer positions the full span count, so with 3 spans a
        // header spans 3 columns. Other positions use the earlier lookup, or 1 when there is none.
        AdapterUtil.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new AdapterUtil.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldSpanSizeLookup, int position) {
                int viewType = getItemViewType(position);
                if (mHeaderViews.get(viewType) != null) {
                    return gridLayoutManager.getSpanCount();
                } else if (mFootViews.get(viewType) != null) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return oldSpanSizeLookup != null ? oldSpanSizeLookup.getSpanSize(position) : 1;
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Forwards to the inner adapter first, then passes header and footer holders to
        // AdapterUtil.setFullSpan by their layout position.
        mInnerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderView(position) || isFooterView(position)) {
            AdapterUtil.setFullSpan(holder);
        }
    }

}
