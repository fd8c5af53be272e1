/*
 * Extends TitleBar with an extra close button taken from its own layout. The back button keeps
 * TitleBar's behaviour, while the close button ends the whole activity instead of stepping back
 * and does nothing outside an Activity context.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Title bar with a close button (view_titleBar_gb) beside the right one; close finishes the
 * screen.
 */
@EViewGroup(R.layout.view_titlebars)
public class TitleBars extends TitleBar {
    /**
     * Bound from view_titlebars, which must also hold the ids TitleBar binds, because the
     * inherited initView uses view_titleBar_right without a null check.
     */
    @ViewById
    TextView view_titleBar_gb;

    public TitleBars(Context context) {
        super(context);
    }

    public TitleBars(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBars(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Click
    void view_titleBar_gb() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
