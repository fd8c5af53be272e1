/*
 * A subclass that inflates analysis_item into itself, finds the four child views by id, wires a
 * click on the content view to content(), and then runs initViews. Callers get instances through
 * the static build methods or from XML by this class name. The build methods call onFinishInflate
 * themselves because no layout inflater does. The listener registers in the constructor, so the
 * view lookup happens only once inflation notifies it.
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

public final class StockPoolAnalysisItemView_
        extends StockPoolAnalysisItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate so the layout is inflated and bound only once, even if the
     * method is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockPoolAnalysisItemView_(Context context) {
        super(context);
        init_();
    }

    public StockPoolAnalysisItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockPoolAnalysisItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static StockPoolAnalysisItemView build(Context context) {
        StockPoolAnalysisItemView_ instance = new StockPoolAnalysisItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.analysis_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call runs after the children are bound, whether or not this call inflated
        // anything.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's own notifier, registers this view with it, and restores the
        // previous notifier, so other views under construction keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static StockPoolAnalysisItemView build(Context context, AttributeSet attrs) {
        StockPoolAnalysisItemView_ instance = new StockPoolAnalysisItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StockPoolAnalysisItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StockPoolAnalysisItemView_ instance = new StockPoolAnalysisItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are assigned before initViews, which styles content and adds a layout
        // listener that resizes itemVerticalLine.
        itemVerticalLine = (TextView) hasViews.internalFindViewById(R.id.itemVerticalLine);
        itemTime = (TextView) hasViews.internalFindViewById(R.id.itemTime);
        itemStars = (LinearLayout) hasViews.internalFindViewById(R.id.itemStars);
        content = (BorderTextView) hasViews.internalFindViewById(R.id.content);
        // The click is wired only if the layout has a view with this id; without it, taps have no
        // handler.
        if (content != null) {
            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockPoolAnalysisItemView_.this.content();
                }
            });
        }
        initViews();
    }

}
