/*
 * Sets up the library marquee so each item slides in from one item-height below and out to one
 * item-height above over 500 ms. It also puts a click listener on each child view that forwards
 * the child's position to the factory.
 */
package com.belderix.view.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The app's marquee: the library marquee whose items scroll up one after another, every interval
 * milliseconds, and report taps to the factory's listener.
 */
public class MarqueeView extends com.gongwen.marqueen.MarqueeView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The offsets are fractions of the view's own height: 1 to 0 enters from below, and 0 to
        // -1 leaves upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    public void setMarqueeFactory(final MarqueeFactory<? extends View, ?> factory) {
        super.setMarqueeFactory(factory);
        // Listeners go on the children that exist right after the library factory is set. Each
        // listener captures its own index in a final local for the anonymous class.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    factory.onItemClick(index, v);
                }
            });
        }
    }
}
