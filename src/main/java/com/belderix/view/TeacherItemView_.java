/*
 * Subclass that inflates view_item_teacher into itself and assigns headerView, nameView and
 * introView for TeacherItemView. Each constructor registers this view as a listener on its own
 * notifier. onFinishInflate inflates the layout once and fires the notifier, which calls
 * onViewChanged to find the children by id. Views made in code should come from a build factory,
 * which calls onFinishInflate directly.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherItemView_ extends TeacherItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TeacherItemView_(Context context) {
        super(context);
        init_();
    }

    public TeacherItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TeacherItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Restores the previous notifier right after registering, so other views being set up keep
        // their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TeacherItemView build(Context context) {
        TeacherItemView_ instance = new TeacherItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TeacherItemView build(Context context, AttributeSet attrs) {
        TeacherItemView_ instance = new TeacherItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TeacherItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TeacherItemView_ instance = new TeacherItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being added twice when both XML inflation and a build
        // factory call this.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_teacher, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerView = (ImageView) hasViews.internalFindViewById(R.id.headerView);
        nameView = (TextView) hasViews.internalFindViewById(R.id.nameView);
        introView = (TextView) hasViews.internalFindViewById(R.id.introView);
    }

}
