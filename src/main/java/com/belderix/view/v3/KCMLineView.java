/*
 * Adds nothing to MLineView: every constructor passes straight to it, so data, layout, drawing and
 * touch work the same as the minute line.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minute line of a STAR-market stock; it is drawn as MLineView.
 */
public class KCMLineView extends MLineView {

    public KCMLineView(Context context) {
        super(context);
    }

    public KCMLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCMLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
