/*
 * Inflates the product_neican_content_item layout into the row and binds itemTitle and itemTime.
 * The three constructors each register the view on a private notifier. onFinishInflate inflates
 * once behind a flag and then fires that notifier, which calls onViewChanged to do the lookups.
 * The build factories construct an instance and call onFinishInflate at once, so a row made in
 * code is ready to use on return.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductNeiCanContentItem_
    extends ProductNeiCanContentItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to a single run; the XML path and a build factory can both reach
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductNeiCanContentItem_(Context context) {
        super(context);
        init_();
    }

    public ProductNeiCanContentItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProductNeiCanContentItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Hands back the base type, but the object is this subclass with its views already inflated
     * and bound.
     */
    public static ProductNeiCanContentItem build(Context context) {
        ProductNeiCanContentItem_ instance = new ProductNeiCanContentItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            // The flag is set before inflating, so a nested call during inflation cannot inflate
            // again.
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.product_neican_content_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including the calls where inflation is
        // skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's notifier for the duration of the registration ties the listener
        // to this view alone; the old global notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives the notifier a typed lookup over this view's own children.
        return ((T) findViewById(id));
    }

    public static ProductNeiCanContentItem build(Context context, AttributeSet attrs) {
        ProductNeiCanContentItem_ instance = new ProductNeiCanContentItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductNeiCanContentItem build(Context context, AttributeSet attrs, int defStyle) {
        ProductNeiCanContentItem_ instance = new ProductNeiCanContentItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids must exist in the inflated layout or the fields stay null and setData in the
        // parent fails.
        itemTitle = ((TextView) hasViews.internalFindViewById(R.id.itemTitle));
        itemTime = ((TextView) hasViews.internalFindViewById(R.id.itemTime));
    }

}
