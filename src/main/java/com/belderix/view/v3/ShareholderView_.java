/*
 * Subclass that inflates shareholder_view into a ShareholderView, binds shareholderTitle,
 * holderIndicator and container by id, and then runs initViews. The constructors register the
 * instance with its own notifier. The first onFinishInflate inflates the layout and fires the
 * notifier, which calls onViewChanged. The build methods make that call themselves, so the
 * returned view is ready for setData.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TabIndicatorViewV2;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareholderView_ extends ShareholderView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that later onFinishInflate calls skip inflating and binding
     * again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShareholderView_(Context context) {
        super(context);
        init_();
    }

    public ShareholderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ShareholderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ShareholderView build(Context context) {
        ShareholderView_ instance = new ShareholderView_(context);
        // Needed for views built in code, since no layout inflater will call onFinishInflate on
        // them.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.shareholder_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier in as the static current one only long enough to register the
     * listener, then restores the previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ShareholderView build(Context context, AttributeSet attrs) {
        ShareholderView_ instance = new ShareholderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ShareholderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ShareholderView_ instance = new ShareholderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        shareholderTitle = (TextView) hasViews.internalFindViewById(R.id.shareholderTitle);
        holderIndicator = (TabIndicatorViewV2) hasViews.internalFindViewById(R.id.holderIndicator);
        container = (LinearLayout) hasViews.internalFindViewById(R.id.container);

        // Called only after all three fields are assigned, because initViews calls methods on
        // holderIndicator.
        initViews();
    }

}
