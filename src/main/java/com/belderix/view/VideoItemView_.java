/*
 * Lets a VideoItemView fill itself from its layout and have img and time set. Construction
 * registers the instance with a notifier of its own. The first onFinishInflate inflates the layout
 * and fires that notifier, so onViewChanged looks up both views and sends img clicks to img(). No
 * after-views method runs, so any setup that needs img or time must wait until onFinishInflate has
 * run. build is for views made in code, where the framework does not call onFinishInflate.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of VideoItemView that inflates R.layout.video_item into itself and binds its views and
 * listeners; build() calls onFinishInflate for views made in code.
 */
public final class VideoItemView_
    extends VideoItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation: only the first onFinishInflate inflates and binds, and later calls just
     * reach super, so the layout's children are never added twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoItemView_(Context context) {
        super(context);
        init_();
    }

    public VideoItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VideoItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static VideoItemView build(Context context) {
        VideoItemView_ instance = new VideoItemView_(context);
        // Without this call, a view made in code would stay empty, with img and time null.
        instance.onFinishInflate();
        return instance;
    }

    public static VideoItemView build(Context context, AttributeSet attrs) {
        VideoItemView_ instance = new VideoItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        VideoItemView_ instance = new VideoItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.video_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in the per-instance notifier only for the registration, then puts back the
        // previous one, so this view lands on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the expected type at the call site decides T, and a mismatch fails
        // there.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        // Only img takes clicks; time is only looked up. A layout without img leaves img null and
        // sets no listener.
        if (img!= null) {
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoItemView_.this.img();
                }
            });
        }
    }

}
