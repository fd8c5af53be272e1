/*
 * Completes LiveItemView's setup. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates live_item_view into the view once and notifies
 * that notifier, and onViewChanged then binds the views, wires both click targets to
 * onContentClick and runs initViews. The static build methods construct an instance and call
 * onFinishInflate for creation from code.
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

public final class LiveItemView_ extends LiveItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LiveItemView_(Context context) {
        super(context);
        init_();
    }

    public LiveItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LiveItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static LiveItemView build(Context context) {
        LiveItemView_ instance = new LiveItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.live_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is swapped in only for registration and the previous one restored,
        // so only this instance's notifier gets the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: a mismatched T fails with ClassCastException at the assignment.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public static LiveItemView build(Context context, AttributeSet attrs) {
        LiveItemView_ instance = new LiveItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LiveItemView build(Context context, AttributeSet attrs, int defStyle) {
        LiveItemView_ instance = new LiveItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        ivPicture = hasViews.internalFindViewById(R.id.ivPicture);
        tvContent = hasViews.internalFindViewById(R.id.tvContent);
        tvName = hasViews.internalFindViewById(R.id.tvName);
        tvTime = hasViews.internalFindViewById(R.id.tvTime);
        contentTypeIcon = hasViews.internalFindViewById(R.id.contentTypeIcon);
        // rl is kept only as a local, since it is needed just to attach its click listener.
        View view_rl = hasViews.internalFindViewById(R.id.rl);
        // Listeners are attached only to views the layout actually contains. Both forward the
        // clicked view so onContentClick can branch on its id.
        if (tvName != null) {
            tvName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveItemView_.this.onContentClick(view);
                }

            });
        }
        if (view_rl != null) {
            view_rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveItemView_.this.onContentClick(view);
                }

            });
        }
        // initViews runs last because it styles tvName, which must already be bound.
        initViews();
    }

}
