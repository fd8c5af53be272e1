/*
 * Stand-in for the unserved com.gongwen.marqueen library: turns each datum into one item view
 * of a MarqueeView. Only what the app calls is here.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    private final List<T> marqueeViews = new ArrayList<>();

    /**
     * The context is ignored here, while the library's factory keeps it for its subclasses.
     */
    public MarqueeFactory(Context context) {
    }

    public abstract T generateMarqueeItemView(E data);

    /** Builds one item view per datum, in order; the MarqueeView takes them when it is given this factory. */
    public void setData(List<E> data) {
        marqueeViews.clear();
        if (data != null) {
            for (E item : data) {
                marqueeViews.add(generateMarqueeItemView(item));
            }
        }
    }

    List<T> getMarqueeViews() {
        return marqueeViews;
    }
}
