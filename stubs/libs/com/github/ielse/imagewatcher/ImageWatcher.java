/*
 * Stand-in for the unserved com.github.ielse.imagewatcher library: the app only declares a
 * field of this type, so an empty FrameLayout is enough.
 */
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ImageWatcher extends FrameLayout {

    public ImageWatcher(Context context) {
        super(context);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
