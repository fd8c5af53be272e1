/*
 * Inflates the product_neican_content_container_item layout into this view group and binds its
 * itemTime and llContent fields. Inflation and binding happen once, in onFinishInflate, whether
 * the framework calls it after XML inflation or a build factory calls it right after construction.
 * Each constructor registers the view on its own notifier, which notifyViewChanged later uses to
 * reach onViewChanged. The inherited fields stay null until that callback runs.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductNeiCanContentContainerItem_
    extends ProductNeiCanContentContainerItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes a second onFinishInflate call skip inflation, so the layout's children are never added
     * twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductNeiCanContentContainerItem_(Context context) {
        super(context);
        init_();
    }

    public ProductNeiCanContentContainerItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProductNeiCanContentContainerItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Code-created instances get no framework onFinishInflate, so each factory calls it here to
     * inflate and bind before returning.
     */
    public static ProductNeiCanContentContainerItem build(Context context) {
        ProductNeiCanContentContainerItem_ instance = new ProductNeiCanContentContainerItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.product_neican_content_container_item, this);
            // Runs onViewChanged on each registered listener, which here is this view, so the
            // fields are filled right after inflation.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier hands back the current global notifier; the swap sends registration to
        // this view's own notifier, and restoring the previous one keeps other views'
        // registrations apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for an id with the wrong view type fails only where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    public static ProductNeiCanContentContainerItem build(Context context, AttributeSet attrs) {
        ProductNeiCanContentContainerItem_ instance = new ProductNeiCanContentContainerItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductNeiCanContentContainerItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        ProductNeiCanContentContainerItem_ instance = new ProductNeiCanContentContainerItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups need the inflated layout, which is why this callback runs only after
        // inflate.
        itemTime = ((TextView) hasViews.internalFindViewById(R.id.itemTime));
        llContent = ((LinearLayout) hasViews.internalFindViewById(R.id.llContent));
    }

}
