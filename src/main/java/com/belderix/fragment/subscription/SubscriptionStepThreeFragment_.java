/*
 * Subclass of SubscriptionStepThreeFragment that inflates its layout, looks up its views, hooks up
 * click handlers and runs the parent's picture update on a background thread. During onCreate it
 * registers itself as listener on its own notifier, which is made the current one only while init_
 * runs. onViewCreated later fires that notifier, so onViewChanged looks up each view by id through
 * internalFindViewById, binds the clicks to btClick and ivClick, and calls initViews.
 * onDestroyView clears the view fields, and FragmentBuilder_ creates instances that carry an
 * argument bundle.
 */
package com.belderix.fragment.subscription;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.ObservableScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscriptionStepThreeFragment_ extends com.belderix.fragment.subscription.SubscriptionStepThreeFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView, which every lookup reads from; it is null before the view is
     * created and after onDestroyView.
     */
    private View contentView_;

    /**
     * Per-instance notifier; init_ adds this fragment as its listener, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ runs so that its static registration lands
        // here; the previous notifier is restored afterwards so that other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, so onViewChanged stores null fields instead of
        // throwing.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class takes precedence, and the layout is inflated only when that
        // is null; attachToRoot is false because the fragment manager attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_subsription_step_three, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view hierarchy be collected while the fragment
        // instance lives on; the next onViewChanged assigns them again.
        contentView_ = null;
        llOne = null;
        llTwo = null;
        webView = null;
        scrollView = null;
        llTip = null;
        btNextOne = null;
        btNextTwo = null;
        ivOne = null;
        ivTwo = null;
        imageView = null;
        tv_title = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so it must only be called while onCreate
        // has swapped in this fragment's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after onCreateView has set contentView_, so the lookups find
        // real views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llOne = (LinearLayout) hasViews.internalFindViewById(R.id.llOne);
        llTwo = (LinearLayout) hasViews.internalFindViewById(R.id.llTwo);
        webView = (WebView) hasViews.internalFindViewById(R.id.webView);
        scrollView = (ObservableScrollView) hasViews.internalFindViewById(R.id.scrollView);
        llTip = (LinearLayout) hasViews.internalFindViewById(R.id.llTip);
        btNextOne = (Button) hasViews.internalFindViewById(R.id.btNextOne);
        btNextTwo = (Button) hasViews.internalFindViewById(R.id.btNextTwo);
        ivOne = (ImageView) hasViews.internalFindViewById(R.id.ivOne);
        ivTwo = (ImageView) hasViews.internalFindViewById(R.id.ivTwo);
        imageView = (ImageView) hasViews.internalFindViewById(R.id.imageView);
        tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        // Each listener is set only if its view exists in the layout; both buttons share btClick
        // and both images share ivClick, which receive the clicked view to tell them apart.
        if (btNextOne != null) {
            btNextOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SubscriptionStepThreeFragment_.this.btClick(view);
                }
            });
        }
        if (btNextTwo != null) {
            btNextTwo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SubscriptionStepThreeFragment_.this.btClick(view);
                }
            });
        }
        if (ivOne != null) {
            ivOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SubscriptionStepThreeFragment_.this.ivClick(view);
                }
            });
        }
        if (ivTwo != null) {
            ivTwo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SubscriptionStepThreeFragment_.this.ivClick(view);
                }
            });
        }
        // Runs last, so initViews can rely on every field assigned above.
        initViews();
    }

    @Override
    void updatePicture(final Bitmap bitmapMergeIvOne, final Bitmap bitmapMergeIvTwo) {
        // The parent's updatePicture runs on a BackgroundExecutor worker thread with zero delay,
        // so this call returns before the pictures are updated.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    SubscriptionStepThreeFragment_.super.updatePicture(bitmapMergeIvOne, bitmapMergeIvTwo);
                } catch (Throwable e) {
                    // An error from the worker is passed to the default uncaught-exception handler
                    // rather than being silently dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.belderix.fragment.subscription.SubscriptionStepThreeFragment> {


        @Override
        public com.belderix.fragment.subscription.SubscriptionStepThreeFragment build() {
            com.belderix.fragment.subscription.SubscriptionStepThreeFragment_ fragment_ = new com.belderix.fragment.subscription.SubscriptionStepThreeFragment_();
            // args is the Bundle held by the FragmentBuilder base, set here so the new fragment
            // can read it through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
