/*
 * Supplies the inflation and view binding that MainFirstView declares by annotation. Each
 * constructor registers the object with its own OnViewChangedNotifier; onFinishInflate then
 * inflates main_first_layout into the view once and fires that notifier, so onViewChanged finds
 * each field by id, routes tvTitle clicks to onClick and calls initView last. The build factories
 * run onFinishInflate themselves, so a view they return is fully bound.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.CarouselView;
import com.belderix.view.DotViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainFirstView_ extends MainFirstView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that a repeated call adds no second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public MainFirstView_(Context context) {
        super(context);
        init_();
    }

    public MainFirstView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MainFirstView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view made in code gets no onFinishInflate from an inflater, so build calls it directly.
     */
    public static MainFirstView build(Context context) {
        MainFirstView_ instance = new MainFirstView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.main_first_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in as the current one just long enough for
        // registerOnViewChangedListener to attach this object, then restores the previous one so
        // other views being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller expecting the wrong view type gets a ClassCastException where
        // it uses the result.
        return (T) findViewById(id);
    }

    public static MainFirstView build(Context context, AttributeSet attrs) {
        MainFirstView_ instance = new MainFirstView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MainFirstView build(Context context, AttributeSet attrs, int defStyleAttr) {
        MainFirstView_ instance = new MainFirstView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        carouselView = ((CarouselView) hasViews.internalFindViewById(R.id.carouselView));
        mDotViewPager = ((DotViewPager) hasViews.internalFindViewById(R.id.mDotViewPager));
        mainOpinion = ((LinearLayout) hasViews.internalFindViewById(R.id.mainOpinion));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        tipLeft = ((ImageView) hasViews.internalFindViewById(R.id.tipLeft));
        tipRight = ((ImageView) hasViews.internalFindViewById(R.id.tipRight));
        {
            View view = hasViews.internalFindViewById(R.id.tvTitle);
            // A layout without tvTitle simply gets no click wiring.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainFirstView_.this.onClick(view);
                    }
                });
            }
        }
        // Runs after all lookups because initView uses recyclerView, tipLeft and tipRight.
        initView();
    }

}
