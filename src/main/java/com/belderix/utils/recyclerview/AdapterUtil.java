/*
 * Shared code for wrapper adapters that add header, footer or placeholder rows. Attaching hands
 * the call to the wrapped adapter and hooks the grid's span lookup. setFullSpan stretches such
 * rows across a staggered grid. toRealPosition maps adapter positions back to data indexes.
 */
package com.belderix.utils.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Helpers for adapters that put header, footer or placeholder rows around their data.
 */
public class AdapterUtil {

    /**
     * Passes the attach on to the wrapped adapter (when not null) and, in a grid, lets callback
     * decide each position's span, given the lookup that was set before.
     */
    public static void onAttachedToRecyclerView(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, final SpanSizeCallback callback) {
        if (innerAdapter != null) innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before it is replaced, so callback can fall back to the old per-position
            // span for data rows.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /** In a staggered grid, makes the holder's row take every column. */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Other layout params, such as a plain grid's, are left alone. A plain grid gets
        // full-width rows through the span lookup instead.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /** The index into the data of an adapter position, leaving out the header rows. */
    public static int toRealPosition(RecyclerView.Adapter adapter, int position) {
        // Headers are subtracted only for adapters implementing IAdapterFunc. With 2 headers,
        // position 5 is data index 3, and a header position gives a negative index.
        return adapter instanceof IAdapterFunc ? position - ((IAdapterFunc) adapter).getHeaderViewsCount() : position;
    }

    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }
}
