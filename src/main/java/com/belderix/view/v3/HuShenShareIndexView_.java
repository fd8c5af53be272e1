/*
 * Subclass that binds HuShenShareIndexView to the share_index_view layout. Constructors register
 * the instance with a private notifier. The first onFinishInflate call inflates the layout into
 * this view and fires the notifier, which runs onViewChanged to fill the shareIndex, price and
 * change fields. The build methods perform that inflation right away, because views constructed in
 * code do not receive onFinishInflate from the framework, so callers can use setData on the
 * returned view.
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

public final class HuShenShareIndexView_ extends HuShenShareIndexView
        implements HasViews, OnViewChangedListener {

    /**
     * Becomes true on the first onFinishInflate call, so the layout is never added twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HuShenShareIndexView_(Context context) {
        super(context);
        init_();
    }

    public HuShenShareIndexView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HuShenShareIndexView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Returns a view whose fields are already bound, because onFinishInflate is called before it
     * is handed back.
     */
    public static HuShenShareIndexView build(Context context) {
        HuShenShareIndexView_ instance = new HuShenShareIndexView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.share_index_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view only with its own notifier, by temporarily swapping the shared notifier
     * and then restoring it.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static HuShenShareIndexView build(Context context, AttributeSet attrs) {
        HuShenShareIndexView_ instance = new HuShenShareIndexView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HuShenShareIndexView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HuShenShareIndexView_ instance =
                new HuShenShareIndexView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Called once per instance, after inflation. setData relies on all three fields found here
     * being non-null.
     */
    public void onViewChanged(HasViews hasViews) {
        shareIndex = (TextView) hasViews.internalFindViewById(R.id.shareIndex);
        price = (TextView) hasViews.internalFindViewById(R.id.price);
        change = (TextView) hasViews.internalFindViewById(R.id.change);
    }

}
