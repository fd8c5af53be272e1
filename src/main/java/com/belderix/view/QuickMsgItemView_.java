/*
 * A concrete QuickMsgItemView that inflates R.layout.quick_msg_item into itself, binds the
 * annotated view fields and attaches the iv and img click handlers. Each constructor registers the
 * instance with its own OnViewChangedNotifier. The first onFinishInflate inflates the layout and
 * fires that notifier, which calls onViewChanged to fill the fields. The build factories create an
 * instance and finish its inflation in one step, for views made from code.
 */
package com.belderix.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickMsgItemView_ extends QuickMsgItemView implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout being inflated twice when onFinishInflate runs both from build and from a
     * layout inflater.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuickMsgItemView_(Context context) {
        super(context);
        init_();
    }

    public QuickMsgItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QuickMsgItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static QuickMsgItemView build(Context context) {
        QuickMsgItemView_ instance = new QuickMsgItemView_(context);
        // A view made with new gets no onFinishInflate from any inflater, so build calls it here;
        // without this call the view fields would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.quick_msg_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is swapped in, the listener added, and the previous notifier restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller expecting the wrong view type gets a ClassCastException at its
        // assignment.
        return (T) findViewById(id);
    }

    public static QuickMsgItemView build(Context context, AttributeSet attrs) {
        QuickMsgItemView_ instance = new QuickMsgItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static QuickMsgItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        QuickMsgItemView_ instance = new QuickMsgItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up only after inflation; an id missing from the layout leaves its
        // field null.
        itemTime = (TextView) hasViews.internalFindViewById(R.id.itemTime);
        quick_msg_date = (TextView) hasViews.internalFindViewById(R.id.quick_msg_date);
        contentContainer = (LinearLayout) hasViews.internalFindViewById(R.id.contentContainer);
        lin = (LinearLayout) hasViews.internalFindViewById(R.id.lin);
        content = (TextView) hasViews.internalFindViewById(R.id.content);
        iv = (ImageView) hasViews.internalFindViewById(R.id.iv);
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        ivDesc = (TextView) hasViews.internalFindViewById(R.id.ivDesc);
        pictureContainer = (ConstraintLayout) hasViews.internalFindViewById(R.id.pictureContainer);
        {
            // Each click handler is attached only when its view exists, and it calls iv() or img()
            // on this instance.
            View view = hasViews.internalFindViewById(R.id.iv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        QuickMsgItemView_.this.iv();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.img);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        QuickMsgItemView_.this.img();
                    }
                });
            }
        }
    }
}
