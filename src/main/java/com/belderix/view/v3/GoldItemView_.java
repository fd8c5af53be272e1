/*
 * Subclass that makes GoldItemView usable by inflating product_gold_item into itself and binding
 * its five text fields. Each constructor registers the instance with a private notifier, and the
 * first onFinishInflate call inflates the layout and fires that notifier, which triggers
 * onViewChanged. The build methods call onFinishInflate themselves, so views created in code are
 * fully bound before setData.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoldItemView_ extends GoldItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated at most once per instance, even if onFinishInflate runs more
     * than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GoldItemView_(Context context) {
        super(context);
        init_();
    }

    public GoldItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public GoldItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Construction alone leaves the fields null. The explicit onFinishInflate call inflates and
     * binds them before the view is returned.
     */
    public static GoldItemView build(Context context) {
        GoldItemView_ instance = new GoldItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.product_gold_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily installs this instance's notifier as the shared one so the registration lands on
     * it, then puts the earlier notifier back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static GoldItemView build(Context context, AttributeSet attrs) {
        GoldItemView_ instance = new GoldItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GoldItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        GoldItemView_ instance = new GoldItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Lookups go through this view's tree. A missing id leaves that field null, and setData would
     * then fail on it.
     */
    public void onViewChanged(HasViews hasViews) {
        name = (TextView) hasViews.internalFindViewById(R.id.name);
        code = (TextView) hasViews.internalFindViewById(R.id.code);
        ratingOrganization = (TextView) hasViews.internalFindViewById(R.id.ratingOrganization);
        rating = (TextView) hasViews.internalFindViewById(R.id.rating);
        reservedSpace = (TextView) hasViews.internalFindViewById(R.id.reservedSpace);
    }

}
