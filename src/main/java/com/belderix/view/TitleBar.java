/*
 * Wraps a layout that holds a title and left and right text buttons; AndroidAnnotations binds the
 * child views into the @ViewById fields before calling initView. Screens set text and icons
 * through the setters, which also make a button visible, and register one TitleBarClickListener.
 * Each button click then goes through notifyClick, which fans out to all three callbacks. Without
 * a listener, the left button falls back to the activity's back action and the right button does
 * nothing.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Title bar of the community and subscription screens: a title between a left (back) and a right
 * button. The right buttons stay hidden until a screen sets them; clicks are reported as left
 * (true) or right (false), and a left click with no listener goes back.
 */
@EViewGroup(R.layout.view_titlebar)
public class TitleBar extends LinearLayout {
    @ViewById
    TextView view_titlebar_title;
    @ViewById
    TextView view_titleBar_left;
    @ViewById
    TextView view_titleBar_right;
    /**
     * May be absent from the layout; initView null-checks it, unlike the other views.
     */
    @ViewById
    TextView view_titleBar_right_point;
    @ViewById
    View view_titleBar_line;

    /**
     * Null until setTitleBarClickListener; it decides whether the left button goes back or
     * notifies.
     */
    private TitleBarClickListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    @AfterViews
    void initView() {
        // Hidden by default, so only screens that call setRightButton or
        // setRightButtonVisible(true) show it.
        view_titleBar_right.setVisibility(GONE);
        if (view_titleBar_right_point != null) {
            view_titleBar_right_point.setVisibility(GONE);
        }
    }

    @Click
    void view_titleBar_left() {
        if (listener == null) {
            // Only an Activity context can go back; with any other context the click is consumed
            // and has no effect.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
            return;
        }
        notifyClick(true);
    }

    @Click
    void view_titleBar_right() {
        if (listener != null) {
            notifyClick(false);
        }
    }

    private void notifyClick(boolean isLeft) {
        // Screens override one of the three callbacks; the others are empty.
        listener.onTitleBarClick(isLeft);
        listener.onBarClick(isLeft);
        listener.onClick(isLeft);
    }

    public void setTitle(int resId) {
        // Id 0 means no resource, so the title is cleared instead of calling getString(0), which
        // would throw Resources.NotFoundException.
        view_titlebar_title.setText(resId == 0 ? "" : getContext().getString(resId));
    }

    public void showTitle(int resId) {
        setTitle(resId);
    }

    public void showTitle(String title) {
        view_titlebar_title.setText(StringUtils.returnStr(title));
    }

    public void setTitleText(String title) {
        showTitle(title);
    }

    public void setLeftButton(int resIdTxt, int resIdIcon) {
        // Showing a button always makes it visible, even with empty text and icon 0; for example,
        // setLeftButton(0, 0) gives a visible button with no text and no icon.
        showButton(view_titleBar_left, resIdTxt == 0 ? "" : getContext().getString(resIdTxt), resIdIcon);
    }

    public void setRightButton(int resIdTxt, int resIdIcon) {
        showButton(view_titleBar_right, resIdTxt == 0 ? "" : getContext().getString(resIdTxt), resIdIcon);
    }

    public void setRightButton(String text, int resIdIcon) {
        showButton(view_titleBar_right, text, resIdIcon);
    }

    public void setRightButtonVisible(boolean visible) {
        // After a setter has shown the right button, this is the only way to hide it again.
        view_titleBar_right.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleBarClickListener(TitleBarClickListener listener) {
        // Replaces any earlier listener; passing null brings back the go-back behaviour of the
        // left button and silences the right one.
        this.listener = listener;
    }

    private void showButton(TextView button, String text, int resIdIcon) {
        button.setText(StringUtils.returnStr(text));
        // The icon goes to the left of the text; resIdIcon 0 removes any icon.
        button.setCompoundDrawablesWithIntrinsicBounds(resIdIcon, 0, 0, 0);
        button.setVisibility(VISIBLE);
    }

    /**
     * Click callbacks of the bar; isLeft is true for the left button and false for the right one.
     */
    public static abstract class TitleBarClickListener {
        public void onTitleBarClick(boolean isLeft) {
        }

        public void onBarClick(boolean isLeft) {
        }

        public void onClick(boolean isLeft) {
        }
    }
}
