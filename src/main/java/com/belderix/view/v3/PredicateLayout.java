/*
 * Declares a flow layout type of its own with no added behaviour; each constructor passes its
 * arguments unchanged to AutoFlowLayout, which does all measuring and placing of the children.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;

import com.belderix.view.AutoFlowLayout;

/**
 * Wrapping row of concept tags: the flow layout of the item views.
 */
public class PredicateLayout extends AutoFlowLayout {

    public PredicateLayout(Context context) {
        super(context);
    }

    public PredicateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PredicateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
