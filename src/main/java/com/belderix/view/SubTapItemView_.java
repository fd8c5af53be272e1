/*
 * Concrete subclass that inflates the recommended stock row layout into itself, binds its ten text
 * fields, and wires the detail label to showDetail(). Each constructor registers the instance with
 * its own view-change notifier. onFinishInflate inflates the layout once and fires that notifier,
 * which runs onViewChanged to look up the children. The static build methods call onFinishInflate
 * so that a row made in code can take setData right away, since setData writes to the bound
 * fields.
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

public final class SubTapItemView_
    extends SubTapItemView
    implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflation when onFinishInflate is called more than once, such as from build
     * and again later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SubTapItemView_(Context context) {
        super(context);
        init_();
    }

    public SubTapItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SubTapItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SubTapItemView build(Context context) {
        SubTapItemView_ instance_ = new SubTapItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.sub_tap_item_view, this);
            // Fires onViewChanged on this instance, so the text fields are assigned before build
            // returns.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The registration goes to whichever notifier is current, so this instance's notifier is
        // made current for that call and the previous one is put back.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it searches this view's own hierarchy.
        return findViewById(id);
    }

    public static SubTapItemView build(Context context, AttributeSet attrs) {
        SubTapItemView_ instance_ = new SubTapItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static SubTapItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SubTapItemView_ instance_ = new SubTapItemView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup uses the id of the same name from the row layout; findViewById returns null
        // for an id that is not found, leaving that field null.
        stockName = ((TextView) hasViews.internalFindViewById(R.id.stockName));
        stockCode = ((TextView) hasViews.internalFindViewById(R.id.stockCode));
        stockPriceNow = ((TextView) hasViews.internalFindViewById(R.id.stockPriceNow));
        stockIncrease = ((TextView) hasViews.internalFindViewById(R.id.stockIncrease));
        stockIncreaseRise = ((TextView) hasViews.internalFindViewById(R.id.stockIncreaseRise));
        cancelOptional = ((TextView) hasViews.internalFindViewById(R.id.cancelOptional));
        textMarketValue = ((TextView) hasViews.internalFindViewById(R.id.textMarketValue));
        textSubdivisionTap = ((TextView) hasViews.internalFindViewById(R.id.textSubdivisionTap));
        textChooseDate = ((TextView) hasViews.internalFindViewById(R.id.textChooseDate));
        showDetail = ((TextView) hasViews.internalFindViewById(R.id.showDetail));
        // Only the detail label gets a click handler here; the watchlist button's listener comes
        // from setData.
        if (showDetail != null) {
            showDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubTapItemView_.this.showDetail();
                }
            });
        }
    }

}
