/*
 * Lets a ThinkTankChatView fill itself from its layout and have its fields set without manual
 * lookups. Each constructor registers the instance as a view-change listener with a notifier of
 * its own. The first onFinishInflate inflates the layout into the view and fires that notifier,
 * which calls onViewChanged. onViewChanged looks up textView and imageView, sends clicks on both
 * to onClick, and then runs initViews. The build methods are for views made in code, where the
 * framework never calls onFinishInflate, so they call it themselves.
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
 * Subclass of ThinkTankChatView that inflates R.layout.view_think_tank_chat into itself and binds
 * its views and listeners, then runs its @AfterViews methods; build() calls onFinishInflate for
 * views made in code.
 */
public final class ThinkTankChatView_
    extends ThinkTankChatView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflation and binding and only reach
     * super; without it a second call would add the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;
    /**
     * A notifier for this instance alone, holding only this view as listener, so notifyViewChanged
     * reaches this view and no other.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ThinkTankChatView_(Context context) {
        super(context);
        init_();
    }

    public ThinkTankChatView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ThinkTankChatView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ThinkTankChatView build(Context context) {
        ThinkTankChatView_ instance = new ThinkTankChatView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ThinkTankChatView build(Context context, AttributeSet attrs) {
        ThinkTankChatView_ instance = new ThinkTankChatView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ThinkTankChatView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ThinkTankChatView_ instance = new ThinkTankChatView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_think_tank_chat, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this instance's notifier the current one and returns the one
        // before it, so the registration below lands on the per-instance notifier; restoring the
        // previous one afterwards leaves whatever notifier was current before this constructor
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the expected type at the call site decides T, and a wrong type
        // fails there with ClassCastException rather than here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the layout lacks that id; the null checks below then skip
        // the listener, but initViews still runs with that field null.
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
        if (imageView!= null) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ThinkTankChatView_.this.onClick(view);
                }
            });
        }
        if (textView!= null) {
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ThinkTankChatView_.this.onClick(view);
                }
            });
        }
        initViews();
    }

}
