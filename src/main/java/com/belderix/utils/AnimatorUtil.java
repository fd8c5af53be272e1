/*
 * Builds a linear rotation animator on the view's rotation property that loops forever, with one
 * pass from startAngle to endAngle per second.
 */
package com.belderix.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimatorUtil {

    public static ObjectAnimator rotate(View mView, float startAngle, float endAngle) {
        ObjectAnimator mRotateAnimator = ObjectAnimator.ofFloat(mView, "rotation", startAngle, endAngle);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        // Returned unstarted; the caller starts it and must cancel it, since it never ends by
        // itself.
        mRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限重复
        mRotateAnimator.setDuration(1000L);//属性动画时间
        return mRotateAnimator;
    }

}
