/*
 * Turns TitleBarV3 into a view that inflates itself: on its first onFinishInflate it inflates
 * view_titlebar_v3 into itself, and its own notifier then calls onViewChanged. That method looks
 * up the four child views into the parent's fields, routes clicks on the title and both side
 * labels to the parent's onClick, and finally runs initView. The constructors only register the
 * listener. The build factories call onFinishInflate at once, because a view created in code is
 * not finished by a layout inflater.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TitleBarV3_
    extends TitleBarV3
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is inflated and onViewChanged fires only
     * once, even when both a build factory and a later framework call reach that method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TitleBarV3_(Context context) {
        super(context);
        init_();
    }

    public TitleBarV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TitleBarV3_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static TitleBarV3 build(Context context) {
        TitleBarV3_ instance = new TitleBarV3_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_titlebar_v3, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier into the static slot so registerOnViewChangedListener lands
        // on it, then restores the previous one so an enclosing view's registration continues
        // undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong type surfaces at the caller's cast as a
        // ClassCastException, not here.
        return ((T) findViewById(id));
    }

    public static TitleBarV3 build(Context context, AttributeSet attrs) {
        TitleBarV3_ instance = new TitleBarV3_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TitleBarV3 build(Context context, AttributeSet attrs, int defStyle) {
        TitleBarV3_ instance = new TitleBarV3_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentView));
        view_titlebar_title = ((TextView) hasViews.internalFindViewById(R.id.view_titlebar_title));
        view_titleBar_left = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_left));
        view_titleBar_right = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_right));
        // A view absent from the layout leaves its field null and simply gets no listener.
        if (view_titleBar_left!= null) {
            view_titleBar_left.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TitleBarV3_.this.onClick(view);
                }

            }
            );
        }
        if (view_titleBar_right!= null) {
            view_titleBar_right.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TitleBarV3_.this.onClick(view);
                }

            }
            );
        }
        if (view_titlebar_title!= null) {
            view_titlebar_title.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TitleBarV3_.this.onClick(view);
                }

            }
            );
        }
        // Runs last so initView sees every field bound and all three click listeners attached.
        initView();
    }

}
