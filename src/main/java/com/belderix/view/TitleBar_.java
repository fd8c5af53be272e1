/*
 * Extends TitleBar and inflates view_titlebar into itself once. Each constructor registers the
 * instance as a listener on its own notifier. onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged to bind the title bar's view fields and the left and right
 * click handlers before initView runs. The build factories call onFinishInflate themselves because
 * an instance created in code never goes through XML inflation.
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

public final class TitleBar_
        extends TitleBar
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called by both build and
     * the framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; it only reaches this view's listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TitleBar_(Context context) {
        super(context);
        init_();
    }

    public TitleBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TitleBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Code-created instances must be finished here so their children and bindings exist before
     * use.
     */
    public static TitleBar build(Context context) {
        TitleBar_ instance = new TitleBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children under this view; the fields are only bound by the
            // notification on the next line.
            inflate(getContext(), R.layout.view_titlebar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass's onFinishInflate runs after the children are bound.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration below lands on it, then puts the
        // previous notifier back for any other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static TitleBar build(Context context, AttributeSet attrs) {
        TitleBar_ instance = new TitleBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TitleBar build(Context context, AttributeSet attrs, int defStyle) {
        TitleBar_ instance = new TitleBar_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the inherited view fields; an id missing from the layout leaves its field null.
        view_titlebar_title = (TextView) hasViews.internalFindViewById(R.id.view_titlebar_title);
        view_titleBar_left = (TextView) hasViews.internalFindViewById(R.id.view_titleBar_left);
        view_titleBar_right = (TextView) hasViews.internalFindViewById(R.id.view_titleBar_right);
        view_titleBar_right_point = (TextView) hasViews.internalFindViewById(R.id.view_titleBar_right_point);
        view_titleBar_line = hasViews.internalFindViewById(R.id.view_titleBar_line);
        {
            // The local variable shadows the field. The null check lets a layout without this id
            // skip the listener.
            View view_titleBar_left = hasViews.internalFindViewById(R.id.view_titleBar_left);
            if (view_titleBar_left != null) {
                view_titleBar_left.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View view) {
                                                              // Forwards the tap to the inherited left-button
                                                              // handler.
                                                              TitleBar_.this.view_titleBar_left();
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
                                                               // Forwards the tap to the inherited right-button
                                                               // handler.
                                                               TitleBar_.this.view_titleBar_right();
                                                           }
                                                       }
                );
            }
        }
        // Runs last, so initView can rely on every field and listener being set.
        initView();
    }
}
