/*
 * Holds one row of a RecyclerView, caching its child views by id and changing the row background
 * when a touch gesture picks the row up or lets it go.
 */
package com.belderix.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.belderix.base.adapter.helper.ItemTouchHelperViewHolder;

/**
 * Row holder of the stock edit list; the row is tinted while it is being dragged or swiped.
 */
public class MultiFuncViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public MultiFuncViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The first lookup of an id searches the item tree and caches the result; an id that is not
     * found caches null, so it is searched again on every call.
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Colour 0 is transparent, so the tint is removed.
        itemView.setBackgroundColor(0);
    }
}
