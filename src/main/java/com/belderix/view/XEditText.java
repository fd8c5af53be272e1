/*
 * An EditText that reports taps on its right or left compound drawable to separate listeners. On
 * ACTION_UP it tests the right drawable first, then the left. A hit calls that side's listener and
 * consumes the event. Any other event, or a miss, goes to the normal EditText handling.
 */
package com.belderix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class XEditText extends EditText {
    /**
     * Null until set; while null, the left drawable is never hit-tested.
     */
    private DrawableLeftListener mLeftListener;
    private DrawableRightListener mRightListener;

    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.mLeftListener = listener;
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.mRightListener = listener;
    }

    /**
     * 与图片结合后显示的形式：
     * drawableLeft
     * drawableTop
     * drawableRight
     * drawableBottom
     **/
    final int DRAWABLE_LEFT = 0;
    /**
     * Indices into getCompoundDrawables(), which returns left, top, right, bottom in that order;
     * only LEFT and RIGHT are used.
     */
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;

    @SuppressLint("NewApi")
    public XEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is examined, so the down and move events of the same tap still reach
        // EditText.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mRightListener != null) {
                    Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                    if (drawableRight != null) {
                        int drawableWidth = drawableRight.getBounds().width();
                        // Example: width 400, right padding 40, drawable width 48 gives right =
                        // 400 - 20 = 380 and left = 380 - 48 - 40 = 292. A touch with x strictly
                        // between 292 and 380 counts as a hit.
                        int right = getWidth() - getPaddingRight() / 2;
                        int left = right - drawableWidth - getPaddingRight();
                        if (event.getX() > left && event.getX() < right) {
                            mRightListener.onDrawableRightClick(this);
                            return true;
                        }
                    }
                }
                if (mLeftListener != null) {
                    Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                    if (drawableLeft != null) {
                        // Compares the touch's screen x from getRawX with this view's left edge in
                        // its parent plus the drawable's width; a touch at or before that point
                        // counts as a hit.
                        int left = getLeft();
                        if (event.getRawX() <= left + drawableLeft.getBounds().width()) {
                            mLeftListener.onDrawableLeftClick(this);
                            return true;
                        }
                    }
                }
                break;
        }
        // Reached for every event the listeners did not consume, so typing, selection and focus
        // still work.
        return super.onTouchEvent(event);
    }
}
