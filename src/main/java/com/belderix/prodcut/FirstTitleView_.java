/*
 * Subclass that builds the title bar: it inflates first_title into itself, finds the three
 * children by id, stores them in the parent's fields and then runs initView. Each constructor
 * registers the view as a listener on its own notifier. The first onFinishInflate inflates and
 * notifies, which triggers onViewChanged. Code that creates the view directly should use a build
 * method, since only that path calls onFinishInflate.
 */
package com.belderix.prodcut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FirstTitleView_
    extends FirstTitleView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public FirstTitleView_(Context context) {
        super(context);
        init_();
    }

    public FirstTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FirstTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate itself because no layout inflater is involved; without this call the
     * children would never be created or bound.
     */
    public static FirstTitleView build(Context context) {
        FirstTitleView_ instance = new FirstTitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once, even if onFinishInflate runs a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.first_title, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration, then puts the previous notifier
        // back, so the listener lands on this view's notifier without changing the current one
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static FirstTitleView build(Context context, AttributeSet attrs) {
        FirstTitleView_ instance = new FirstTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FirstTitleView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FirstTitleView_ instance = new FirstTitleView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = ((ImageView) hasViews.internalFindViewById(R.id.fIcon));
        title = ((TextView) hasViews.internalFindViewById(R.id.fTitle));
        arrowIv = ((ImageView) hasViews.internalFindViewById(R.id.arrowIv));
        initView();
    }

}
