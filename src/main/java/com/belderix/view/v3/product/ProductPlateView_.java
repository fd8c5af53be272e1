/*
 * Subclass of ProductPlateView that inflates R.layout.product_plate_view into itself, binds each
 * view field by its id, and sends taps on canClick to canClick(). Each constructor registers this
 * view with a private notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which runs onViewChanged. The build factories call onFinishInflate themselves, so
 * cards made in code are bound and ready for setData when returned.
 */
package com.belderix.view.v3.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductPlateView_
        extends ProductPlateView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice and attaching a second set of children when
     * onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Has this card as its only listener, so notifying it binds only this card.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductPlateView_(Context context) {
        super(context);
        init_();
    }

    public ProductPlateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProductPlateView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A card made with new gets no framework onFinishInflate call, so build makes that call here.
     */
    public static ProductPlateView build(Context context) {
        ProductPlateView_ instance = new ProductPlateView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen here, before super.onFinishInflate, so the fields are set
        // by the time that call returns.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.product_plate_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register adds this view to whichever notifier is current, so this one is
        // swapped in and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives onViewChanged access to children; an id missing from the layout yields null.
        return findViewById(id);
    }

    public static ProductPlateView build(Context context, AttributeSet attrs) {
        ProductPlateView_ instance = new ProductPlateView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductPlateView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ProductPlateView_ instance = new ProductPlateView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field uses the id of the same name; setData uses all seven fields, so each id must
        // be in the layout.
        bgView = ((ImageView) hasViews.internalFindViewById(R.id.bgView));
        canClick = ((LinearLayout) hasViews.internalFindViewById(R.id.canClick));
        disableClick = ((LinearLayout) hasViews.internalFindViewById(R.id.disableClick));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        _name = ((TextView) hasViews.internalFindViewById(R.id._name));
        changeRate = ((TextView) hasViews.internalFindViewById(R.id.changeRate));
        _changeRate = ((TextView) hasViews.internalFindViewById(R.id._changeRate));
        // Looked up again only to attach the tap handler; disableClick gets no handler, so taps
        // there do nothing.
        View view_canClick = hasViews.internalFindViewById(R.id.canClick);
        if (view_canClick!= null) {
            view_canClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // canClick() itself does nothing while no entity has been set.
                    ProductPlateView_.this.canClick();
                }
            }
            );
        }
    }
}
