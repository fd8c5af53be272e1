/*
 * Subclass that inflates view_item_order once, binds the six @ViewById fields and wires the detail
 * link's click to goOrderDetailTv. Construction registers the instance with its notifier.
 * onFinishInflate is called by the framework after XML inflation or by build when the view is
 * created in code; it inflates the layout and triggers onViewChanged, which does the lookups.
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

public final class OrderItemView_ extends OrderItemView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderItemView_(Context context) {
        super(context);
        init_();
    }

    public OrderItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OrderItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate itself because views created in code are not finished by an inflater;
     * the returned row is ready for setData.
     */
    public static OrderItemView build(Context context) {
        OrderItemView_ instance = new OrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The notifier is current only while this instance registers, then the previous one returns,
     * so registrations from other views stay separate.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the caller's expected type must match the view found under the id, or a
     * ClassCastException occurs at the assignment.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static OrderItemView build(Context context, AttributeSet attrs) {
        OrderItemView_ instance = new OrderItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OrderItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        OrderItemView_ instance = new OrderItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Any id missing from the layout leaves its field null, and the click link is attached only
     * when the goOrderDetailTv view exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        orderNoTv = ((TextView) hasViews.internalFindViewById(R.id.orderNoTv));
        orderNameTv = ((TextView) hasViews.internalFindViewById(R.id.orderNameTv));
        orderAmountTv = ((TextView) hasViews.internalFindViewById(R.id.orderAmountTv));
        orderTimeTv = ((TextView) hasViews.internalFindViewById(R.id.orderTimeTv));
        orderStatusTv = ((TextView) hasViews.internalFindViewById(R.id.orderStatusTv));
        tagContainerView = ((LinearLayout) hasViews.internalFindViewById(R.id.tagContainerView));
        View view_goOrderDetailTv = hasViews.internalFindViewById(R.id.goOrderDetailTv);
        if (view_goOrderDetailTv != null) {
            view_goOrderDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderItemView_.this.goOrderDetailTv();
                }
            });
        }
    }

}
