/*
 * Concrete subclass of ConceptThemeModuleView that inflates R.layout.view_concept_theme into
 * itself, binds the two child views and then runs initViews. Each constructor registers the
 * instance with its own notifier. onFinishInflate inflates once and fires that notifier, which
 * calls onViewChanged to look up the views by id before initViews uses them. The static build
 * methods construct the view and call onFinishInflate, so instances created in code get the same
 * setup as ones inflated from XML.
 */
package com.belderix.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConceptThemeModuleView_
    extends ConceptThemeModuleView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice, since both build and the framework can call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConceptThemeModuleView_(Context context) {
        super(context);
        init_();
    }

    public ConceptThemeModuleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ConceptThemeModuleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ConceptThemeModuleView build(Context context) {
        ConceptThemeModuleView_ instance = new ConceptThemeModuleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is attached to this view itself, so its children become children of this
            // LinearLayout.
            inflate(getContext(), R.layout.view_concept_theme, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's notifier is swapped in only long enough to register this view as its
        // listener, then the previous notifier is restored, leaving the shared notifier state
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong type for an id fails only when the caller assigns the result.
        return ((T) findViewById(id));
    }

    public static ConceptThemeModuleView build(Context context, AttributeSet attrs) {
        ConceptThemeModuleView_ instance = new ConceptThemeModuleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ConceptThemeModuleView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ConceptThemeModuleView_ instance = new ConceptThemeModuleView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned before initViews runs, which configures both views.
        conceptRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.conceptRecyclerView));
        relateStocks = ((FlexboxLayout) hasViews.internalFindViewById(R.id.relateStocks));
        initViews();
    }

}
