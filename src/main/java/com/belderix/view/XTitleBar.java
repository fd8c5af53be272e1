/*
 * Adds only constructors, which pass straight to TitleBar, and a handler for taps on the title.
 * The buttons, the listener and the back behaviour all come from TitleBar.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belderix.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

/**
 * The title bar of the pull-to-refresh list fragments. XTitleBar_ also wires a title click; the
 * bar's listener has no callback for the title, so the click changes nothing.
 */
@EViewGroup(R.layout.view_titlebar)
public class XTitleBar extends TitleBar {

    public XTitleBar(Context context) {
        super(context);
    }

    public XTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Click
    void view_titlebar_title() {
    }
}
