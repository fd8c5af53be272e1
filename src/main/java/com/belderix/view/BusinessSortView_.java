/*
 * Subclass of BusinessSortView that inflates its layout, binds the tab view and the list view by
 * id, and then runs initViews. Each constructor registers the instance with its own notifier.
 * onFinishInflate inflates once and fires that notifier, which calls back onViewChanged. The build
 * methods create instances in code and call onFinishInflate themselves, since the framework calls
 * it only after inflating from XML.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessSortView_
    extends BusinessSortView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public BusinessSortView_(Context context) {
        super(context);
        init_();
    }

    public BusinessSortView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public BusinessSortView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BusinessSortView build(Context context, AttributeSet attrs, int defStyleAttr) {
        BusinessSortView_ instance = new BusinessSortView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static BusinessSortView build(Context context, AttributeSet attrs) {
        BusinessSortView_ instance = new BusinessSortView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BusinessSortView build(Context context) {
        BusinessSortView_ instance = new BusinessSortView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The shared current notifier is swapped so the registration lands on this instance's
        // notifier. The previous one is then restored so any outer inflation is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard adds the layout only once, even if onFinishInflate is called more than once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.business_sort_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type must match the view with that id.
        return(T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        zxgTabView = hasViews.internalFindViewById(R.id.zxgTabView);
        listView = hasViews.internalFindViewById(R.id.listView);
        // Runs only after both fields are assigned, because initViews dereferences them.
        initViews();
    }

}
