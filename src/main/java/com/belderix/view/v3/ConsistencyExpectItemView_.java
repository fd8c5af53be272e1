/*
 * Subclass that supplies the layout for ConsistencyExpectItemView: it inflates the item layout
 * into itself once and assigns the parent's image and text fields. Constructors register the
 * instance with a private notifier, and inflation fires it so onViewChanged can look the children
 * up by id.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsistencyExpectItemView_
    extends ConsistencyExpectItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConsistencyExpectItemView_(Context context) {
        super(context);
        init_();
    }

    public ConsistencyExpectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ConsistencyExpectItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Views created in code are not finished by an inflater, so build runs onFinishInflate at once
     * and returns a fully bound view.
     */
    public static ConsistencyExpectItemView build(Context context) {
        ConsistencyExpectItemView_ instance = new ConsistencyExpectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.consistency_expect_item, this);
            // Fires only after inflation, so the id lookups find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so registration lands on it, then restores the
        // previous one for any enclosing caller.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    public static ConsistencyExpectItemView build(Context context, AttributeSet attrs) {
        ConsistencyExpectItemView_ instance = new ConsistencyExpectItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ConsistencyExpectItemView build(Context context, AttributeSet attrs, int defStyle) {
        ConsistencyExpectItemView_ instance = new ConsistencyExpectItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and a later setData call would then fail on it.
        ivPicture = ((ImageView) hasViews.internalFindViewById(R.id.ivPicture));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        contentTypeIcon = ((ImageView) hasViews.internalFindViewById(R.id.contentTypeIcon));
    }

}
