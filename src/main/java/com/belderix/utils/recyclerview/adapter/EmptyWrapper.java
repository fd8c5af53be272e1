/*
 * Wraps an adapter that implements IAdapterData and, once an empty view or layout is set and the
 * inner adapter holds no items, shows one empty row in place of its content. Counts, view types,
 * holder creation and binding all check isEmpty first, then answer for the empty row or forward to
 * the inner adapter. Data edits are forwarded with the inner notification turned off, and the
 * wrapper posts its own: a full refresh when the edit crosses between empty and non-empty,
 * otherwise the matching fine-grained event. Header and footer queries are forwarded when the
 * inner adapter implements IAdapterFunc, and answer false or 0 otherwise.
 */
package com.belderix.utils.recyclerview.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.utils.recyclerview.AdapterUtil;
import com.belderix.utils.recyclerview.IAdapterData;
import com.belderix.utils.recyclerview.IAdapterFunc;
import com.belderix.utils.recyclerview.ViewHolder;

import java.util.List;

public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        IAdapterData<T>, IAdapterFunc {

    /**
     * View type of the single empty row; an inner view type of the same value could not be told
     * apart from it.
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * The same object as mInnerAdapter, cast once in the constructor for the data methods.
     */
    private IAdapterData<T> mInnerAdapterData;
    /**
     * At most one of mEmptyView and mEmptyLayoutId is in use, since each setter clears the other;
     * a layout id of 0 means none.
     */
    private View mEmptyView;
    private int mEmptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        this.mInnerAdapter = adapter;
        // Rejects inner adapters that cannot serve the IAdapterData calls this wrapper forwards.
        if (!(mInnerAdapter instanceof IAdapterData))
            throw new IllegalArgumentException(
                    String.format("The inner adapter @%s must implement a interface of" +
                            " IAdapterData<T>", adapter));
        this.mInnerAdapterData = (IAdapterData<T>) mInnerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // While empty, every holder is the empty row, built from the set view or inflated from the
        // set layout.
        return isEmpty() ?
                (mEmptyView != null ? new ViewHolder(mEmptyView) : new ViewHolder(parent, mEmptyLayoutId)) :
                mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row gets no binding.
        if (!isEmpty())
            mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Exactly one row while empty, whatever the inner count.
        return isEmpty() ? 1 : mInnerAdapter.getItemCount();
    }

    public void setEmptyView(View view) {
        mEmptyView = view;
        mEmptyLayoutId = 0;
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
        mEmptyView = null;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        AdapterUtil.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new AdapterUtil.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // The empty row spans every column; otherwise the previous lookup decides, or each
                // item takes one span.
                return isEmpty() ?
                        gridLayoutManager.getSpanCount() :
                        (oldLookup != null ? oldLookup.getSpanSize(position) : 1);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter always sees the attach, then the empty row is made full span.
        mInnerAdapter.onViewAttachedToWindow(holder);
        if(isEmpty())
            AdapterUtil.setFullSpan(holder);
    }

    @Override
    public boolean isHeaderView(int position) {
        return mInnerAdapter instanceof IAdapterFunc
                && ((IAdapterFunc) mInnerAdapter).isHeaderView(position);
    }

    @Override
    public boolean isFooterView(int position) {
        return mInnerAdapter instanceof IAdapterFunc
                && ((IAdapterFunc) mInnerAdapter).isFooterView(position);
    }

    /**
     * @see com.belderix.utils.recyclerview.adapter.HeaderAndFooterAdapter#getHeaderViewsCount()
     */
    @Override
    public int getHeaderViewsCount() {
        return mInnerAdapter instanceof IAdapterFunc ? ((IAdapterFunc) mInnerAdapter).getHeaderViewsCount() : 0;
    }

    /**
     * @see com.belderix.utils.recyclerview.adapter.HeaderAndFooterAdapter#getFooterViewsCount()
     */
    @Override
    public int getFooterViewsCount() {
        return mInnerAdapter instanceof IAdapterFunc ? ((IAdapterFunc) mInnerAdapter).getFooterViewsCount() : 0;
    }

    @Override
    public int getRealItemCount() {
        // Counts the empty row as one real item while empty.
        return isEmpty() ? 1 : (mInnerAdapter instanceof IAdapterFunc ?
                ((IAdapterFunc) mInnerAdapter).getRealItemCount() :
                mInnerAdapter.getItemCount());
    }

    @Override
    public boolean isEmpty() {
        boolean result = false;
        // With no empty view or layout set, this stays false, so the wrapper passes everything
        // through.
        if (mEmptyView != null || mEmptyLayoutId != 0) {
            // An IAdapterFunc inner adapter decides emptiness itself; HeaderAndFooterAdapter, for
            // example, ignores its headers and footers here, so the empty row can replace them.
            if (mInnerAdapter instanceof IAdapterFunc) {
                result = ((IAdapterFunc) mInnerAdapter).isEmpty();
            } else {
                result = mInnerAdapter.getItemCount() == 0;
            }
        }
        return result;
    }

    //region IAdapterData implements ============================================================
    @Override
    public List<T> getData() {
        return mInnerAdapterData.getData();
    }

    @Override
    public boolean fillData(List<T> dataList, boolean isNotify) {
        // The inner notification is turned off, and the wrapper posts its own.
        boolean result = mInnerAdapterData.fillData(dataList, false);
        if (isNotify)
            notifyDataSetChanged();
        return result;
    }

    @Override
    public boolean appendData(T data, boolean isNotify) {
        // Emptiness is read before the edit: with the empty row showing, appending one item turns
        // the single row from the empty type into an item, which an insert notification would
        // report as a second row, so a full refresh is posted instead.
        final boolean wasEmpty = isEmpty();
        final boolean result = mInnerAdapterData.appendData(data, false);
        if (isNotify && result) {
            if (wasEmpty != isEmpty())
                notifyDataSetChanged();
            else
                notifyItemInserted(getData().size() - 1);
        }
        return result;
    }

    @Override
    public boolean appendData(List<T> dataList, boolean isNotify) {
        final boolean wasEmpty = isEmpty();
        final boolean result = mInnerAdapterData.appendData(dataList, false);
        if (isNotify && result) {
            if (wasEmpty != isEmpty())
                notifyDataSetChanged();
            else
                notifyItemRangeInserted(getData().size() - dataList.size(), dataList.size());
        }
        return result;
    }

    @Override
    public void insertData(int position, T data, boolean isNotify) {
        final boolean wasEmpty = isEmpty();
        mInnerAdapterData.insertData(position, data, false);
        if (isNotify) {
            if (wasEmpty != isEmpty())
                notifyDataSetChanged();
            else
                notifyItemInserted(position);
        }
    }

    @Override
    public boolean insertData(int position, List<T> dataList, boolean isNotify) {
        final boolean wasEmpty = isEmpty();
        final boolean result = mInnerAdapterData.insertData(position, dataList, false);
        if (isNotify && result) {
            if (wasEmpty != isEmpty())
                notifyDataSetChanged();
            else
                notifyItemRangeInserted(position, dataList.size());
        }
        return result;
    }

    @Override
    public T removeData(int position, boolean isNotify) {
        final boolean wasEmpty = isEmpty();
        // Removing the last remaining item makes the wrapper empty again, which the state check
        // turns into a full refresh.
        final T data = mInnerAdapterData.removeData(position, false);
        if (isNotify) {
            if (wasEmpty != isEmpty())
                notifyDataSetChanged();
            else
                notifyItemRemoved(position);
        }
        return data;
    }

    @Override
    public void clear(boolean isNotify) {
        // Clearing always ends with a full refresh when asked, since the row count may drop to one
        // empty row or to zero.
        mInnerAdapterData.clear(false);
        if (isNotify)
            notifyDataSetChanged();
    }
    //endregion
}
