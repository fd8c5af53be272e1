/*
 * Holds the view an indicator draws on and reads its size from it; a subclass's draw paints one
 * frame within getWidth by getHeight, and createAnimation returns the animators that drive it.
 * setTarget must be called before getWidth or getHeight, which read the target directly.
 */
package com.belderix.view.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nineoldandroids.animation.Animator;

import java.util.List;

/**
 * Drawing and animation of a loading indicator on its target view: subclasses draw one frame into
 * the target's bounds and create the animators that move it.
 */
public abstract class BaseIndicatorController {

    private View mTarget;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();
}
