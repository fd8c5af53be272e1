/*
 * Subclass of RecommendStockDetailHeaderView that inflates view_recomment_stock_detail_header into
 * itself once and binds the seven child views to the parent's fields. Constructors register the
 * instance with its own OnViewChangedNotifier. onFinishInflate inflates the layout and fires that
 * notifier, and onViewChanged looks up each child by id and then runs initViews. The build methods
 * construct an instance and call onFinishInflate at once, so a header made in code is ready to
 * use; one from XML reaches onFinishInflate through the framework.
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

public final class RecommendStockDetailHeaderView_
    extends RecommendStockDetailHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from adding the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendStockDetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public RecommendStockDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecommendStockDetailHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static RecommendStockDetailHeaderView build(Context context) {
        RecommendStockDetailHeaderView_ instance = new RecommendStockDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation comes before the notification because the id lookups in onViewChanged need
            // the children attached.
            inflate(getContext(), R.layout.view_recomment_stock_detail_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the register call and then restored, so the listener
        // lands on this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static RecommendStockDetailHeaderView build(Context context, AttributeSet attrs) {
        RecommendStockDetailHeaderView_ instance = new RecommendStockDetailHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendStockDetailHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecommendStockDetailHeaderView_ instance = new RecommendStockDetailHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vStockName = ((TextView) hasViews.internalFindViewById(R.id.vStockName));
        vStockCode = ((BorderTextView) hasViews.internalFindViewById(R.id.vStockCode));
        vStockCurPrice = ((TextView) hasViews.internalFindViewById(R.id.vStockCurPrice));
        vStockRise = ((TextView) hasViews.internalFindViewById(R.id.vStockRise));
        minuteView = ((RecommendMinuteView) hasViews.internalFindViewById(R.id.minuteView));
        maxChangeRate = ((TextView) hasViews.internalFindViewById(R.id.maxChangeRate));
        minChangeRate = ((TextView) hasViews.internalFindViewById(R.id.minChangeRate));
        // initViews is called last because it styles vStockCode, which stays null until the lookup
        // above.
        initViews();
    }

}
