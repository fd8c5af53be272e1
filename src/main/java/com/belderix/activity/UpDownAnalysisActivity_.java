/*
 * Sets up an up/down analysis screen that takes no extras from its Intent. onCreate installs this
 * instance's notifier so that init_ can register the activity, runs the base onCreate, restores
 * the earlier notifier and sets the layout. Setting the layout fires onViewChanged, which binds
 * the chart, distribution, percent, hot-compare and module views, attaches click handlers to four
 * of them and then calls initViews. IntentBuilder_ has no extra setters, so a launch carries only
 * the target class and any options set on it.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.LimitUpDistributeItemView;
import com.belderix.view.LimitUpDistributeView;
import com.belderix.view.LimitUpIndustryPercent;
import com.belderix.view.ObservableScrollView;
import com.belderix.view.TradePieChartView;
import com.belderix.view.UpDownHotCompareView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of UpDownAnalysisActivity that sets R.layout.activity_updownanalysis and binds its
 * views and listeners, then runs its @AfterViews methods. Intents and the manifest name this
 * class, not the base.
 */
public final class UpDownAnalysisActivity_
    extends UpDownAnalysisActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Instance notifier that holds this activity as its listener and fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ uses whichever notifier is current, so this swap has to happen
        // before init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Only registers the listener; with no extras there is nothing to copy into fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that the swap ends with this creation.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; the call runs onViewChanged, which binds the view fields and
        // then runs initViews.
        setContentView(R.layout.activity_updownanalysis);
    }

    private void init_(Bundle savedInstanceState) {
        // Without this registration, setContentView would bind no fields and initViews would never
        // be called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload binds the fields again, reattaches the four listeners and
        // calls initViews again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        tradePieChartView = ((TradePieChartView) hasViews.internalFindViewById(R.id.tradePieChartView));
        // industryDistributeView, hotView, continuousView and firstTimeView share one view type
        // and differ only by id, so swapping ids in the layout swaps which field each widget
        // fills.
        industryDistributeView = ((LimitUpDistributeItemView) hasViews.internalFindViewById(R.id.industryDistributeView));
        hotView = ((LimitUpDistributeItemView) hasViews.internalFindViewById(R.id.hotView));
        continuousView = ((LimitUpDistributeItemView) hasViews.internalFindViewById(R.id.continuousView));
        firstTimeView = ((LimitUpDistributeItemView) hasViews.internalFindViewById(R.id.firstTimeView));
        mObservableScrollView = ((ObservableScrollView) hasViews.internalFindViewById(R.id.mObservableScrollView));
        continuousPercentView = ((LimitUpIndustryPercent) hasViews.internalFindViewById(R.id.continuousPercentView));
        firstTimePercentView = ((LimitUpIndustryPercent) hasViews.internalFindViewById(R.id.firstTimePercentView));
        subNewOldView = ((LimitUpDistributeView) hasViews.internalFindViewById(R.id.subNewOldView));
        hotCompareContent = ((LinearLayout) hasViews.internalFindViewById(R.id.hotCompareContent));
        mUpDownHotCompareView = ((UpDownHotCompareView) hasViews.internalFindViewById(R.id.mUpDownHotCompareView));
        hotCompareTitle = ((TextView) hasViews.internalFindViewById(R.id.hotCompareTitle));
        hotCompareEmptyTipView = ((TextView) hasViews.internalFindViewById(R.id.hotCompareEmptyTipView));
        hotCompareMore = ((TextView) hasViews.internalFindViewById(R.id.hotCompareMore));
        reOpenModule = ((RelativeLayout) hasViews.internalFindViewById(R.id.reOpenModule));
        stopModule = ((RelativeLayout) hasViews.internalFindViewById(R.id.stopModule));
        // The three module views each become a field and each get a click handler below.
        normalModule = ((RelativeLayout) hasViews.internalFindViewById(R.id.normalModule));
        reopenDesc = ((TextView) hasViews.internalFindViewById(R.id.reopenDesc));
        stopDesc = ((TextView) hasViews.internalFindViewById(R.id.stopDesc));
        // An id missing from the current layout leaves its field null here.
        normalDesc = ((TextView) hasViews.internalFindViewById(R.id.normalDesc));
        // Each listener is attached only when its view exists, so a layout without a module skips
        // that handler while the rest still bind.
        if (normalModule!= null) {
            normalModule.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // normalModule, stopModule and reOpenModule all call the same
                    // tradeClick(view), so the base tells them apart by the view it receives.
                    UpDownAnalysisActivity_.this.tradeClick(view);
                }
            });
        }
        if (stopModule!= null) {
            stopModule.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpDownAnalysisActivity_.this.tradeClick(view);
                }
            });
        }
        if (reOpenModule!= null) {
            reOpenModule.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpDownAnalysisActivity_.this.tradeClick(view);
                }
            });
        }
        if (hotCompareMore!= null) {
            hotCompareMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unlike the modules, this handler ignores the view and calls the no-argument
                    // hotCompareMore.
                    UpDownAnalysisActivity_.this.hotCompareMore();
                }
            });
        }
        // Runs after all lookups and listeners are in place, even when some fields are null.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UpDownAnalysisActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached, since its host activity becomes the builder's
            // context.
            super(fragment.getActivity(), UpDownAnalysisActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UpDownAnalysisActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so the result goes
            // back to it; an Activity context receives the result itself, and any other Context
            // only starts the screen with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a transition on the same context.
            return new PostActivityStarter(context);
        }
    }

}
