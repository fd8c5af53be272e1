/*
 * A panel that slides up by its own height to rest and slides back down, while dimming a mask view
 * of its host activity. show and dismiss each build their animator once, on the first call, and
 * ignore calls while that animator is running. switchVisibility picks between them by isShow.
 * isShow flips only when an animation reaches its end, so it lags the visible state during the 200
 * ms slide.
 */
package com.belderix.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.belderix.activity.InvestorsLessonListActivity;

public class BaseLessonDialogView extends FrameLayout {
    private long duration = 200;
    private boolean isShow = false;
    private ObjectAnimator showAnimator;
    private ObjectAnimator dismissAnimator;

    public BaseLessonDialogView(@NonNull Context context) {
        super(context);
    }

    public BaseLessonDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLessonDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void show() {
        if (showAnimator == null) {
            // getHeight is read only here, so the slide distance is fixed by the height at the
            // first show. A call before layout gives a height of zero.
            showAnimator = ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0).setDuration(duration);
            showAnimator.addUpdateListener(animation -> {
                float fraction = animation.getAnimatedFraction();
                if (getContext() instanceof InvestorsLessonListActivity)
                    ((InvestorsLessonListActivity) getContext()).getMaskView().setAlpha(fraction / 2);
                if (fraction == 1f) {
                    isShow = true;
                }
            });
        }
        if (!showAnimator.isRunning()) {
            if (getVisibility() == GONE)
                setVisibility(VISIBLE);
            if (getContext() instanceof InvestorsLessonListActivity) {
                ((InvestorsLessonListActivity) getContext()).getMaskView().setClickable(true);
            }
            showAnimator.start();
        }
    }

    void dismiss() {
        if (dismissAnimator == null) {
            dismissAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, getHeight()).setDuration(duration);
            dismissAnimator.addUpdateListener(animation -> {
                float fraction = animation.getAnimatedFraction();
                if (getContext() instanceof InvestorsLessonListActivity)
                    ((InvestorsLessonListActivity) getContext()).getMaskView().setAlpha(0.5f - fraction / 2);
                if (fraction == 1f) {
                    isShow = false;
                    if (getContext() instanceof InvestorsLessonListActivity)
                        ((InvestorsLessonListActivity) getContext()).getMaskView().setClickable(false);
                }
            });
        }
        if (!dismissAnimator.isRunning()) {
            dismissAnimator.start();
        }
    }

    public void dismissImmediately() {
        if (getVisibility() == VISIBLE) {
            // This runs no animation and leaves the mask as it was. isShow is cleared only if the
            // view was visible.
            this.setVisibility(GONE);
            isShow = false;
        }
    }

    public void switchVisibility() {
        String string = this.getClass().getSuperclass().getSimpleName();
        Log.i("TAG", string + "-" + isShow);
        if (isShow) {
            dismiss();
        } else {
            show();
        }
    }

}
