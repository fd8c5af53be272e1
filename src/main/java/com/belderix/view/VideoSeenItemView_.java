/*
 * Extends VideoSeenItemView so that the row layout is inflated once, the row's views are bound,
 * and checkbox taps and state changes are routed to its handlers. Each constructor registers this
 * instance with its own OnViewChangedNotifier. onFinishInflate inflates view_item_video_seen and
 * fires that notifier, which calls onViewChanged to fill the five view fields. The static build
 * methods construct the row and call onFinishInflate themselves, so the result is ready for
 * setData.
 */
package com.belderix.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoSeenItemView_
    extends VideoSeenItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this row; init_ puts this row on it as a listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoSeenItemView_(Context context) {
        super(context);
        init_();
    }

    public VideoSeenItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VideoSeenItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static VideoSeenItemView build(Context context) {
        VideoSeenItemView_ instance = new VideoSeenItemView_(context);
        // Until this call the row has no children and every view field is null, so setData would
        // throw NullPointerException.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_video_seen, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this notifier in as the static current one just for the registration, then
        // restores the previous one so enclosing views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "hiding"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type is not checked against the found view.
        return ((T) findViewById(id));
    }

    public static VideoSeenItemView build(Context context, AttributeSet attrs) {
        VideoSeenItemView_ instance = new VideoSeenItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoSeenItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        VideoSeenItemView_ instance = new VideoSeenItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        checkBox1 = ((CheckBox) hasViews.internalFindViewById(R.id.checkBox1));
        thumpsView = ((ImageView) hasViews.internalFindViewById(R.id.thumpsView));
        typeView = ((TextView) hasViews.internalFindViewById(R.id.typeView));
        videoDurationView = ((TextView) hasViews.internalFindViewById(R.id.videoDurationView));
        descView = ((TextView) hasViews.internalFindViewById(R.id.descView));
        // Without a checkBox1 in the layout, neither handler is attached.
        if (checkBox1!= null) {
            checkBox1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Casts to AppCompatCheckBox, so checkBox1 must be one at runtime or a tap
                    // throws ClassCastException.
                    VideoSeenItemView_.this.onClick(((AppCompatCheckBox) view));
                }

            }
            );
            // Unlike the click listener, this also fires when setData calls setChecked, so
            // checkBoxChanged runs on binding as well as on taps.
            checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    VideoSeenItemView_.this.checkBoxChanged(((AppCompatCheckBox) compoundButton));
                }

            }
            );
        }
    }

}
