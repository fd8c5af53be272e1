/*
 * Turns short taps into region clicks. It records where a touch goes down, and on lift it reports
 * the index of the first rectangle in clickRegions that holds the lift point. Subclasses fill
 * clickRegions and handle onBarClick.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 简述: 自定义View 可扩展 添加区域点击。
 */
public abstract class BaseRegionClickView extends BaseView {
    //可点击区域
    protected List<RectF> clickRegions = new ArrayList<>();
    private float downX = 0L;
    private float downY = 0L;
    private float lastX;
    private float lastY;

    public BaseRegionClickView(Context context) {
        this(context,null);
    }

    public BaseRegionClickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseRegionClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //这里return 让它一直接收触摸事件
        //为了记录按下和抬起的x，y点
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            // Only a lift can fire a click; a cancelled gesture never does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastX = x;
                lastY = y;
                // A tap counts only if the lift point lies within 2 × mTouchSlop of the down
                // point. With a slop of 8, a move of (10, 12) gives 244 ≤ 256 and still clicks.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.pow(lastX - downX, 2) + Math.pow(lastY - downY, 2) - Math.pow(mTouchSlop * 2, 2) <= 0) {
                    // Regions are checked in list order, so where they overlap the lower index
                    // wins and only one click fires.
                    for (int i = 0; i < clickRegions.size(); i++) {
                        if (clickRegions.get(i).contains(x, y)) {
                            onBarClick(i);
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Returning true claims the gesture, so the later move and up events reach this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    abstract void onBarClick(int i);

}
