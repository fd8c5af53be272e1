/*
 * A RecyclerView that plays a one-time demonstration scroll when given more than three items. One
 * second after setAdapter it scrolls smoothly to the last item, and 300 ms after the first scroll
 * settles it scrolls back to the first. When the next scroll settles, autoScrollEnabled turns off.
 * While it is on, the list does not intercept touches, and only AutoScrollLinearLayoutManager is
 * accepted as layout manager.
 */
package com.belderix.receiver;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belderix.utils.AutoScrollLinearLayoutManager;

public class AutoScrollRecyclerView extends RecyclerView {

    private boolean autoScrollEnabled = true;

    public AutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            // Held per listener and never reset, so the return scroll happens only once over the
            // view's life.
            boolean firstScroll = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (autoScrollEnabled && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    if (firstScroll) {
                        firstScroll = false;
                        recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(0), 300);
                    } else {
                        autoScrollEnabled = false;
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false while auto-scrolling leaves touch events to the children instead of
        // letting the list start a drag.
        return autoScrollEnabled ? false : super.onInterceptTouchEvent(e);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Example: 5 items enable the effect and target position 4, while 3 items or a null
        // adapter switch it off.
        if (adapter != null && adapter.getItemCount() > 3) {
            autoScrollEnabled = true;
            postDelayed(() -> smoothScrollToPosition(adapter.getItemCount() - 1), 1000);
        } else {
            autoScrollEnabled = false;
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (!(layout instanceof AutoScrollLinearLayoutManager)) {
            throw new IllegalArgumentException("The only AutoScrollLinearLayoutManager is supported!");
        } else {
            super.setLayoutManager(layout);
        }
    }

}
