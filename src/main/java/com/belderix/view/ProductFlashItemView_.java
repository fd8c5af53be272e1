/*
 * Android view subclass that inflates the product_flash_item layout into itself, binds six child
 * views to the inherited fields and wires clicks on iv to the inherited iv() method. Each
 * constructor runs init_, which registers the view with its own OnViewChangedNotifier. The first
 * onFinishInflate then inflates the layout and fires that notifier, so onViewChanged fills the
 * fields before the parent's onFinishInflate runs. Code that creates the view in Java should use a
 * build method, because build calls onFinishInflate itself.
 */
package com.belderix.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductFlashItemView_ extends ProductFlashItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice. build calls onFinishInflate directly, so any later call,
     * from the framework or from code, goes straight to the parent's onFinishInflate without
     * adding the layout's children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductFlashItemView_(Context context) {
        super(context);
        init_();
    }

    public ProductFlashItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProductFlashItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Use this when creating the view in code rather than from XML. Calling onFinishInflate here
     * inflates the layout and binds the fields, so the returned view is ready for the parent's
     * setters.
     */
    public static ProductFlashItemView build(Context context) {
        ProductFlashItemView_ instance = new ProductFlashItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.product_flash_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // OnViewChangedNotifier holds a static current notifier. Swapping in this instance's
        // notifier makes registerOnViewChangedListener attach this view to it, and restoring the
        // previous notifier afterwards leaves it as it was for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ProductFlashItemView build(Context context, AttributeSet attrs) {
        ProductFlashItemView_ instance = new ProductFlashItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductFlashItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ProductFlashItemView_ instance = new ProductFlashItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        itemTime = (TextView) hasViews.internalFindViewById(R.id.itemTime);
        contentContainer = (LinearLayout) hasViews.internalFindViewById(R.id.contentContainer);
        content = (TextView) hasViews.internalFindViewById(R.id.content);
        iv = (ImageView) hasViews.internalFindViewById(R.id.iv);
        ivDesc = (TextView) hasViews.internalFindViewById(R.id.ivDesc);
        pictureContainer = (ConstraintLayout) hasViews.internalFindViewById(R.id.pictureContainer);
        // The click is wired only when the layout contains an iv view; each click calls the
        // parent's iv() method.
        if (iv != null) {
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductFlashItemView_.this.iv();
                }
            });
        }
    }

}
