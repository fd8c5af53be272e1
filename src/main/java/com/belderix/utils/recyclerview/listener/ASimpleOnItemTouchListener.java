/*
 * Turns taps and long presses on RecyclerView children into OnItemClickListener calls carrying the
 * touched view and its adapter position. The GestureDetector is fed every event RecyclerView
 * offers for interception; a tap is reported from onInterceptTouchEvent, a long press from the
 * detector's onLongPress callback. Both paths look up the child under the touch point and, when
 * the adapter implements IAdapterFunc, drop the touch while the adapter reports empty or the
 * position is a header or footer. mRecyclerView is set on each intercepted event and read later by
 * the long-press callback.
 */
package com.belderix.utils.recyclerview.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.utils.recyclerview.IAdapterFunc;

public class ASimpleOnItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    // 记录传进来的RecyclerView
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private GestureDetector mGestureDetector;

    public ASimpleOnItemTouchListener(Context mContext, OnItemClickListener listener) {

        mOnItemClickListener = listener;

        mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // return true so that a single tap is reported by onTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // mRecyclerView stays null until an event has passed through
                // onInterceptTouchEvent.
                if (mRecyclerView == null)
                    return;

                View itemView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (itemView == null)
                    return;
                if (mOnItemClickListener != null) {
                    if (isAdapterFunc()) {
                        int position = mRecyclerView.getChildAdapterPosition(itemView);
                        IAdapterFunc mAdapterFunc = (IAdapterFunc) mRecyclerView.getAdapter();
                        // 如果是空白页，忽略点击
                        if (mAdapterFunc.isEmpty()) {
                            return;
                        }

                        // 如果是头部，跳过
                        if (mAdapterFunc.isHeaderView(position)) {
                            return;
                        }
                        // 如果是底部，跳过
                        if (mAdapterFunc.isFooterView(position)) {
                            return;
                        }
                        mOnItemClickListener.onItemLongClick(itemView, position);
                    } else {
                        mOnItemClickListener.onItemLongClick(itemView, mRecyclerView.getChildAdapterPosition(itemView));

                    }
                }

            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Stored so the long-press callback, which runs outside this call, can find the list.
        mRecyclerView = rv;
        // Touches on blank space between or after items find no child and are left alone.
        View itemView = rv.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null)
            return false;
        // onTouchEvent is true only when a single tap completes, since onSingleTapUp returns true;
        // down and move events return false here so the list still scrolls.
        if (mOnItemClickListener != null && mGestureDetector.onTouchEvent(e)) {

            if (isAdapterFunc()) {
                int position = mRecyclerView.getChildAdapterPosition(itemView);
                IAdapterFunc mAdapterFunc = (IAdapterFunc) mRecyclerView.getAdapter();
                // 如果是空白页，忽略点击
                if (mAdapterFunc.isEmpty()) {
                    return false;
                }

                // 如果是头部，跳过
                if (mAdapterFunc.isHeaderView(position)) {
                    return false;
                }
                // 如果是底部，跳过
                if (mAdapterFunc.isFooterView(position)) {
                    return false;
                }
                mOnItemClickListener.onItemClick(itemView, position);
            } else {
                mOnItemClickListener.onItemClick(itemView, mRecyclerView.getChildAdapterPosition(itemView));
            }
            // Returning true makes RecyclerView treat this event as intercepted rather than
            // dispatch it to the child.
            return true;

        }
        return false;
    }

    /**
     * Needs mRecyclerView to be set; both callers run after that.
     */
    private boolean isAdapterFunc() {
        return mRecyclerView.getAdapter() instanceof IAdapterFunc;
    }

}
