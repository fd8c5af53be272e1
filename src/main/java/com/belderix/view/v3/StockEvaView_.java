/*
 * Subclass that inflates stock_eva into a StockEvaView, binds its four child views by id and wires
 * the opinion click. Each constructor registers the instance with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged. The build
 * methods call onFinishInflate themselves, so the returned view is bound and clickable.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.FolderTextView;
import com.belderix.view.HexagonRatingView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockEvaView_ extends StockEvaView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation, which would add duplicate children and rebind the fields.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockEvaView_(Context context) {
        super(context);
        init_();
    }

    public StockEvaView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockEvaView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static StockEvaView build(Context context) {
        StockEvaView_ instance = new StockEvaView_(context);
        // Needed because no layout inflater calls onFinishInflate on a view built in code.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.stock_eva, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the static current one while the listener registers, then
     * restores the earlier notifier so that registration does not leak to other views.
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

    public static StockEvaView build(Context context, AttributeSet attrs) {
        StockEvaView_ instance = new StockEvaView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StockEvaView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StockEvaView_ instance = new StockEvaView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hexagonRatingView = (HexagonRatingView) hasViews.internalFindViewById(R.id.hexagonRatingView);
        opinion = (TextView) hasViews.internalFindViewById(R.id.opinion);
        opinionContent = (FolderTextView) hasViews.internalFindViewById(R.id.opinionContent);
        opinionTime = (TextView) hasViews.internalFindViewById(R.id.opinionTime);

        // The handler is attached only when the layout contains opinion, and it forwards each
        // click to StockEvaView.opinion.
        if (opinion != null) {
            opinion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockEvaView_.this.opinion();
                }
            });
        }
    }

}
