/*
 * A view base that drives a one-second animation from 0 to 1, stores its progress in fraction and
 * asks for a redraw on each frame. startAnimate and stopAnimate do nothing while the view is not
 * shown.
 */
package com.belderix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.belderix.utils.ILimitUpAnimator;

public class BaseLimitUpAnimatorView extends View implements ILimitUpAnimator {
    protected int mTouchSlop;
    protected float fraction = 0;
    /**
     * Field initializers run after the View constructor, so resources are already available here.
     */
    protected float density = getResources().getDisplayMetrics().density;
    protected ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(1000);

    public BaseLimitUpAnimatorView(Context context) {
        this(context, null);
    }

    public BaseLimitUpAnimatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLimitUpAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.addUpdateListener(animation -> {
            fraction = animation.getAnimatedFraction();
            // Each progress update posts a redraw, so subclasses drawing with fraction see the new
            // value.
            postInvalidate();
        });

        //touch slop from the view configuration
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void startAnimate() {
        if (isShown() && animator != null) {
            if (!animator.isRunning()) {
                // An animation that is already running is not restarted.
                animator.start();
            }
        }
    }

    @Override
    public void stopAnimate() {
        if (isShown() && animator != null) {
            // end jumps to the final value, so fraction becomes 1 and a last redraw is posted.
            animator.end();
        }
    }
}
