/*
 * Generic RecyclerView holder that keeps one data item next to its row view. Children are looked
 * up by id on first use and cached. The chained setters write text, a text colour, or a picture
 * loaded by ImageLoader from a URL. getData returns whatever was last passed to setData, and null
 * before the first call.
 */
package com.belderix.utils.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.utils.ImageLoader;

/**
 * RecyclerView holder that carries the item it shows and caches the child views looked up by id.
 */
public class ViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * A lookup that finds no view stores null, which get() treats as absent, so that lookup is
     * repeated next time.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private T mData;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates the layout with the parent for layout params, without attaching it.
     */
    public ViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed only so the row gets matching layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        this.mData = data;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder<T> setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder<T> setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder<T> showImage(int viewId, String url) {
        ImageLoader.getInstance().showImage(url, (ImageView) getView(viewId));
        return this;
    }
}
