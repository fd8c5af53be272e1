/*
 * Extends the library marquee factory by keeping its own reference to the list given to setData. A
 * tap reported by index can then be mapped back to its datum and handed, together with the tapped
 * view, to the registered listener in a ViewHolder.
 */
package com.belderix.view.marquee;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The app's marquee factory: the library factory (one item view per datum) plus a click listener
 * that gets the tapped item's view and datum.
 */
public abstract class MarqueeFactory<T extends View, E> extends com.gongwen.marqueen.MarqueeFactory<T, E> {

    private List<E> datas;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeFactory(Context context) {
        super(context);
    }

    @Override
    public void setData(List<E> data) {
        // The list is stored by reference, not copied, so onItemClick can map an index back to its
        // datum.
        this.datas = data;
        super.setData(data);
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called by MarqueeView with the index of the tapped item view.
     */
    @SuppressWarnings("unchecked")
    void onItemClick(int index, View view) {
        // Taps are dropped when no listener is set, setData was never called, or the index is not
        // below the list size; the unchecked cast assumes the tapped view is of the factory's view
        // type T.
        if (onItemClickListener != null && datas != null && index < datas.size()) {
            onItemClickListener.onItemClickListener(new ViewHolder<>((T) view, datas.get(index)));
        }
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public V mView;
        public E data;

        public ViewHolder(V mView, E data) {
            this.mView = mView;
            this.data = data;
        }
    }
}
