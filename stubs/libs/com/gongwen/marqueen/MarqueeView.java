/*
 * Stand-in for the unserved com.gongwen.marqueen library: a ViewFlipper that shows the item
 * views of its MarqueeFactory one after another. Only what the app calls is here.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        removeAllViews();
        for (View view : factory.getMarqueeViews()) {
            addView(view);
        }
    }
}
