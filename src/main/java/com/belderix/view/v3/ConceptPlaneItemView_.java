/*
 * Subclass that supplies the layout for ConceptPlaneItemView: it inflates the item layout into
 * itself once and assigns the parent's view fields from it. Each constructor registers this
 * instance with its own change notifier; inflation, whether from a layout file or from a build
 * method, then fires that notifier, which calls onViewChanged to look the children up by id.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConceptPlaneItemView_
    extends ConceptPlaneItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConceptPlaneItemView_(Context context) {
        super(context);
        init_();
    }

    public ConceptPlaneItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ConceptPlaneItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view built in code is never finished by a layout inflater, so build triggers the inflation
     * and field binding itself.
     */
    public static ConceptPlaneItemView build(Context context) {
        ConceptPlaneItemView_ instance = new ConceptPlaneItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The notification must come after inflation, or the id lookups in onViewChanged would
        // find nothing.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.concept_plane_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current static notifier, so it is swapped for this instance's
        // own one and then put back for any outer caller.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id.
        return ((T) findViewById(id));
    }

    public static ConceptPlaneItemView build(Context context, AttributeSet attrs) {
        ConceptPlaneItemView_ instance = new ConceptPlaneItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ConceptPlaneItemView build(Context context, AttributeSet attrs, int defStyle) {
        ConceptPlaneItemView_ instance = new ConceptPlaneItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the item layout and have the cast type, or the field stays null or
        // the cast fails.
        title = ((RelativeLayout) hasViews.internalFindViewById(R.id.title));
        planeName = ((TextView) hasViews.internalFindViewById(R.id.planeName));
        planeChangeRate = ((TextView) hasViews.internalFindViewById(R.id.planeChangeRate));
        surgedLimit = ((TextView) hasViews.internalFindViewById(R.id.surgedLimit));
        range = ((TextView) hasViews.internalFindViewById(R.id.range));
    }

}
