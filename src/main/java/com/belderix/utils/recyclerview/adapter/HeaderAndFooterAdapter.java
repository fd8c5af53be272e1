/*
 * Adds header views before the list items and footer views after them, each stored in a
 * SparseArrayCompat keyed by its own view type. Positions run headers, then items, then footers;
 * getItemViewType maps a position to a header or footer key, or to the subclass's _getItemViewType
 * for the item. onCreateViewHolder looks that key up to wrap the stored view. Item positions are
 * turned into list indexes through AdapterUtil.toRealPosition before binding. On grid and
 * staggered layouts, headers and footers take the full row.
 */
package com.belderix.utils.recyclerview.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.utils.recyclerview.AdapterUtil;
import com.belderix.utils.recyclerview.IHeaderFooter;
import com.belderix.utils.recyclerview.ViewHolder;

import java.util.List;

public abstract class HeaderAndFooterAdapter<T> extends ARecyclerViewAdapter<T>
        implements IHeaderFooter {

    /**
     * Each header or footer key is its base plus the count already added, so the third header gets
     * 100002 and the first footer 200000.
     */
    private final static int TYPE_ITEM_HEADER = 100000;
    private final static int TYPE_ITEM_FOOTER = 200000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();

    public HeaderAndFooterAdapter(Context context) {
        super(context);
    }

    public HeaderAndFooterAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public ViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return mHeaderViews.get(viewType) != null ? new ViewHolder<T>(mHeaderViews.get(viewType)) :
                (mFootViews.get(viewType) != null ? new ViewHolder<T>(mFootViews.get(viewType)) :
                        new ViewHolder<>(createItemView(parent, viewType)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer rows wrap fixed views and are not bound.
        if(!isHeaderView(position) && !isFooterView(position)) {
            holder.setData(mList.get(AdapterUtil.toRealPosition(this, position)));
            onBindView(holder, AdapterUtil.toRealPosition(this, position));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // keyAt works with a positional index because keys are added in rising order and the
        // sparse array keeps them sorted; with 2 headers and 3 items, position 6 is footer index
        // 1.
        return isHeaderView(position) ? mHeaderViews.keyAt(position) :
                (isFooterView(position) ? mFootViews.keyAt(position - getHeaderViewsCount() - getRealItemCount()) :
                        _getItemViewType(AdapterUtil.toRealPosition(this, position)));
    }

    /**
     * Receives the list index, not the adapter position; subclasses overriding it must avoid
     * values that are header or footer keys.
     */
    public int _getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() + getHeaderViewsCount() + getFooterViewsCount();
    }

    @Override
    public void addHeaderView(View view) {
        mHeaderViews.put(TYPE_ITEM_HEADER + mHeaderViews.size(), view);
        // The new header is the last one, at position size - 1.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    @Override
    public void addFooterView(View view) {
        mFootViews.put(TYPE_ITEM_FOOTER + mFootViews.size(), view);
        // The new footer is the last row of the whole adapter.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public boolean isHeaderView(int position) {
        return position < getHeaderViewsCount();
    }

    @Override
    public boolean isFooterView(int position) {
        // No upper bound is checked, so any position past the items counts as a footer.
        return position >= getHeaderViewsCount() + getRealItemCount();
    }

    @Override
    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getFooterViewsCount() {
        return mFootViews.size();
    }

    @Override
    public int getRealItemCount() {
        return mList.size();
    }

    @Override
    public boolean isEmpty() {
        // Only list items count, so an adapter with headers but no items is empty.
        return getRealItemCount() == 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        AdapterUtil.onAttachedToRecyclerView(null, recyclerView, new AdapterUtil.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldSpanSizeLookup, int position) {
                final int viewType = getItemViewType(position);
                // Header and footer rows take every column; items use the previous lookup or one
                // span.
                return mHeaderViews.get(viewType) != null ? gridLayoutManager.getSpanCount() :
                        (mFootViews.get(viewType) != null ? gridLayoutManager.getSpanCount() :
                                (oldSpanSizeLookup != null ? oldSpanSizeLookup.getSpanSize(position) : 1));
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Layout position is used because header and footer status depends on the current
        // arrangement.
        final int position = holder.getLayoutPosition();
        if (isHeaderView(position) || isFooterView(position))
            AdapterUtil.setFullSpan(holder);
    }

}
