/*
 * Extends TitleBars and inflates view_titlebars into itself once. Each constructor registers the
 * instance with its own notifier. onFinishInflate inflates the layout and fires that notifier,
 * which calls onViewChanged. That method binds the title, left, right, gb and line views and
 * attaches click handlers for left, right and gb, then calls initView. The static build factories
 * call onFinishInflate directly so that instances created in code are fully bound before they are
 * returned.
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

public final class TitleBars_
        extends TitleBars
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated and bound only once, even if the
     * method is called again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Registration is kept on this per-instance notifier so notifications reach only this view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TitleBars_(Context context) {
        super(context);
        init_();
    }

    public TitleBars_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TitleBars_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Without this call a code-created instance would have no children and null view fields.
     */
    public static TitleBars build(Context context) {
        TitleBars_ instance = new TitleBars_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates view_titlebars as children of this view.
            inflate(getContext(), R.layout.view_titlebars, this);
            // Calls onViewChanged on this instance through the notifier registered in init_.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it replaces. This one is installed just long enough
        // to register, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's target type must match the view found under the id.
        return (T) findViewById(id);
    }

    public static TitleBars build(Context context, AttributeSet attrs) {
        TitleBars_ instance = new TitleBars_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TitleBars build(Context context, AttributeSet attrs, int defStyle) {
        TitleBars_ instance = new TitleBars_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the inherited fields from the inflated layout; any id missing from it leaves a
        // null field.
        view_titleBar_gb = (TextView) hasViews.internalFindViewById(R.id.view_titleBar_gb);
        view_titlebar_title = (TextView) hasViews.internalFindViewById(R.id.view_titlebar_title);
        view_titleBar_left = (TextView) hasViews.internalFindViewById(R.id.view_titleBar_left);
        view_titleBar_right = (TextView) hasViews.internalFindViewById(R.id.view_titleBar_right);
        view_titleBar_line = hasViews.internalFindViewById(R.id.view_titleBar_line);
        {
            // Looked up again into a local that shadows the field; the null check skips the
            // listener when the layout lacks the view.
            View view_titleBar_left = hasViews.internalFindViewById(R.id.view_titleBar_left);
            if (view_titleBar_left != null) {
                view_titleBar_left.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View view) {
                                                              // A left tap calls the inherited view_titleBar_left
                                                              // handler.
                                                              TitleBars_.this.view_titleBar_left();
                                                          }
                                                      }
                );
            }
        }
        {
            View view_titleBar_right = hasViews.internalFindViewById(R.id.view_titleBar_right);
            if (view_titleBar_right != null) {
                view_titleBar_right.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               // A right tap calls the inherited
                                                               // view_titleBar_right handler.
                                                               TitleBars_.this.view_titleBar_right();
                                                           }
                                                       }
                );
            }
        }
        {
            // Unlike the other two title bars' buttons, the gb view also gets a click listener
            // here.
            View view_titleBar_gb = hasViews.internalFindViewById(R.id.view_titleBar_gb);
            if (view_titleBar_gb != null) {
                view_titleBar_gb.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // A gb tap calls the inherited view_titleBar_gb
                                                            // handler.
                                                            TitleBars_.this.view_titleBar_gb();
                                                        }
                                                    }
                );
            }
        }
        // Called only after all five fields and the three listeners are in place.
        initView();
    }
}
