/*
 * Reports taps and long presses on the RecyclerView as a whole through OnSelfClickListener,
 * without working out which item was touched. The list is recorded on each intercepted event so
 * the later long-press callback can pass it on.
 */
package com.belderix.utils.recyclerview.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ASimpleOnSelfTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    // 记录传进来的RecyclerView
    private RecyclerView mRecyclerView;
    private OnSelfClickListener mOnSelfClickListener;
    private GestureDetector mGestureDetector;

    public ASimpleOnSelfTouchListener(Context mContext, OnSelfClickListener listener) {
        mOnSelfClickListener = listener;
        mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // return true so that a single tap is reported by onTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Passes the list stored by the most recent onInterceptTouchEvent call.
                mOnSelfClickListener.onSelfLongClick(mRecyclerView);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        this.mRecyclerView = rv;
        if (mOnSelfClickListener != null && mGestureDetector.onTouchEvent(e)) {
            // 返回 false，事件继续交给 ItemView 处理
            mOnSelfClickListener.onSelfClick(mRecyclerView);
        }
        // Since the listener never takes over the gesture, scrolling keeps working too.
        return false;
    }
}
