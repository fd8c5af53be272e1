/*
 * Gives MainOpinionItemView its layout and bound views: constructors register the object with a
 * private notifier, onFinishInflate inflates main_opinion_item once and fires it, and
 * onViewChanged fills title, content and line before calling initView to install the row click.
 * MainFirstView.setHomeOpinion creates rows through build(Context), so setData finds the text
 * views ready.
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

public final class MainOpinionItemView_ extends MainOpinionItemView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second onFinishInflate from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MainOpinionItemView_(Context context) {
        super(context);
        init_();
    }

    public MainOpinionItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MainOpinionItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate itself, since a view created in code never receives it from an
     * inflater.
     */
    public static MainOpinionItemView build(Context context) {
        MainOpinionItemView_ instance = new MainOpinionItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.main_opinion_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap covers only this registration, and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings ("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the type the caller assigns to decides the cast.
        return (T) findViewById(id);
    }

    public static MainOpinionItemView build(Context context, AttributeSet attrs) {
        MainOpinionItemView_ instance = new MainOpinionItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MainOpinionItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        MainOpinionItemView_ instance = new MainOpinionItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        content = ((TextView) hasViews.internalFindViewById(R.id.content));
        // line is kept as a plain View because only its visibility is changed.
        line = hasViews.internalFindViewById(R.id.line);
        initView();
    }

}
