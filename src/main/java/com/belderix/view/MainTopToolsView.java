/*
 * Adds nothing to MainTopToolsNewView: every constructor forwards to it, so both names give the
 * same tab row and the same listener calls.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older name of the tab row above a pager (my subscriptions screen).
 */
public class MainTopToolsView extends MainTopToolsNewView {

    public MainTopToolsView(Context context) {
        super(context);
    }

    public MainTopToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTopToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
