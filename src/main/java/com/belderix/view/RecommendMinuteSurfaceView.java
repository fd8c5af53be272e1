/*
 * View extending ASurfaceView whose drawSomething override has an empty body; the one- and
 * two-argument constructors chain down with null attributes and a default style of 0.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RecommendMinuteSurfaceView extends ASurfaceView{

    public RecommendMinuteSurfaceView(Context context) {
        this(context, null);
    }

    public RecommendMinuteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RecommendMinuteSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void drawSomething(Canvas mCanvas) {

    }
}
