/*
 * Extends XTitleBar so that view_titlebar is inflated once, its children are bound, and taps on
 * the title, left and right texts go to the methods of the same names. Each constructor registers
 * this instance with its own OnViewChangedNotifier. onFinishInflate inflates the layout and fires
 * that notifier, which calls onViewChanged. onViewChanged binds the five fields, attaches the
 * three click listeners and then calls initView. initView can therefore rely on the fields and
 * listeners already being in place.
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

public final class XTitleBar_
    extends XTitleBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call, from build or from the framework, from adding the
     * layout again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier belonging to this bar; init_ registers this bar on it, so notifyViewChanged leads
     * to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public XTitleBar_(Context context) {
        super(context);
        init_();
    }

    public XTitleBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public XTitleBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static XTitleBar build(Context context) {
        XTitleBar_ instance = new XTitleBar_(context);
        // The bar has no children until onFinishInflate runs, so build calls it before handing the
        // bar out.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_titlebar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is replaced only for the registration and then restored, so
        // an enclosing view's notifier is left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "hiding"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a mismatch surfaces as ClassCastException at the
        // caller.
        return ((T) findViewById(id));
    }

    public static XTitleBar build(Context context, AttributeSet attrs) {
        XTitleBar_ instance = new XTitleBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static XTitleBar build(Context context, AttributeSet attrs, int defStyle) {
        XTitleBar_ instance = new XTitleBar_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        view_titlebar_title = ((TextView) hasViews.internalFindViewById(R.id.view_titlebar_title));
        view_titleBar_left = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_left));
        view_titleBar_right = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_right));
        // The right-side point text and the divider line are only bound; no listener is attached
        // to either.
        view_titleBar_right_point = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_right_point));
        view_titleBar_line = ((View) hasViews.internalFindViewById(R.id.view_titleBar_line));
        // Each click listener is attached only if its view exists in the layout, so a missing
        // child leaves that field null.
        if (view_titleBar_left!= null) {
            view_titleBar_left.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tap is forwarded to the view_titleBar_left method declared on XTitleBar.
                    XTitleBar_.this.view_titleBar_left();
                }

            }
            );
        }
        if (view_titlebar_title!= null) {
            view_titlebar_title.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tap is forwarded to the view_titlebar_title method declared on
                    // XTitleBar.
                    XTitleBar_.this.view_titlebar_title();
                }

            }
            );
        }
        if (view_titleBar_right!= null) {
            view_titleBar_right.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tap is forwarded to the view_titleBar_right method declared on
                    // XTitleBar.
                    XTitleBar_.this.view_titleBar_right();
                }

            }
            );
        }
            // initView runs even when some of the children were not found, so it has to cope with
            // null fields.
            initView();
    }

}
