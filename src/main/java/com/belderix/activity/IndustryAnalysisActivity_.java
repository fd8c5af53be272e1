/*
 * Sets up the industry analysis screen and launches it with two extras, isShowLimitUp and pid.
 * Creation copies the extras into the base fields before super.onCreate. Setting the layout then
 * fires the notifier, and onViewChanged binds ten view fields, attaches click handlers and finally
 * calls initViews. Three clickable views share one onClick(View) handler, while showMoreIndustry
 * has a handler of its own. setIntent refreshes only the extra fields.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.BorderTextView;
import com.belderix.view.ProductCompareView;
import com.belderix.view.ProductLineChart;
import com.belderix.view.ProfitRankingTenView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.TitleBarV3;
import com.gongwen.marqueen.MarqueeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of IndustryAnalysisActivity that injects its extras, sets
 * R.layout.activity_industry_analysis and binds its views and listeners, then runs its @AfterViews
 * methods. Intents and the manifest name this class, not the base.
 */
public final class IndustryAnalysisActivity_
    extends IndustryAnalysisActivity
    implements HasViews, OnViewChangedListener
{

    public static final String IS_SHOW_LIMIT_UP_EXTRA = "isShowLimitUp";
    public static final String PID_EXTRA = "pid";
    /**
     * Receives notifyViewChanged only for listeners registered while it was the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this notifier in so init_ registers the activity on it. The old notifier is
        // restored right after super.onCreate so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected first so isShowLimitUp and pid are set before the base onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so binding, listeners and initViews all happen here, after the base
        // onCreate.
        setContentView(R.layout.activity_industry_analysis);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView repeats the binding, reattaches the listeners and reruns
        // initViews.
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
        // A missing id leaves its field null; the listener code below checks for null, but
        // initViews gets the fields as they are.
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        limitUpView = ((LinearLayout) hasViews.internalFindViewById(R.id.limitUpView));
        productLineChart = ((ProductLineChart) hasViews.internalFindViewById(R.id.productLineChart));
        hotStockMarqueeView = ((MarqueeView) hasViews.internalFindViewById(R.id.hotStockMarqueeView));
        compareView = ((ProductCompareView) hasViews.internalFindViewById(R.id.compareView));
        compareViewIntro = ((TextView) hasViews.internalFindViewById(R.id.compareViewIntro));
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        profitTitle = ((TextView) hasViews.internalFindViewById(R.id.profitTitle));
        profitRankingTenView = ((ProfitRankingTenView) hasViews.internalFindViewById(R.id.profitRankingTenView));
        showMoreIndustry = ((BorderTextView) hasViews.internalFindViewById(R.id.showMoreIndustry));
        // moreStocks and hotList are only used for their click listeners, so they are kept as
        // locals rather than fields.
        View view_moreStocks = hasViews.internalFindViewById(R.id.moreStocks);
        View view_hotList = hasViews.internalFindViewById(R.id.hotList);
        // A listener is attached only if its view exists. moreStocks, limitUpView and hotList all
        // go to the same onClick(View), which has to tell them apart by the view it is given.
        if (view_moreStocks!= null) {
            view_moreStocks.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustryAnalysisActivity_.this.onClick(view);
                }
            });
        }
        // limitUpView is both a bound field and a click target.
        if (limitUpView!= null) {
            limitUpView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustryAnalysisActivity_.this.onClick(view);
                }
            });
        }
        if (view_hotList!= null) {
            view_hotList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustryAnalysisActivity_.this.onClick(view);
                }
            });
        }
        // Clicking showMoreIndustry calls the no-argument showMoreIndustry method instead of
        // onClick.
        if (showMoreIndustry!= null) {
            showMoreIndustry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustryAnalysisActivity_.this.showMoreIndustry();
                }
            });
        }
        // Runs after every listener is attached, so initViews works with views that already
        // respond to clicks.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras nothing changes, and a missing key leaves its field as it was. For
        // example, extras holding only pid=7 set pid to 7 and keep isShowLimitUp.
        if (extras_!= null) {
            if (extras_.containsKey(IS_SHOW_LIMIT_UP_EXTRA)) {
                isShowLimitUp = extras_.getBoolean(IS_SHOW_LIMIT_UP_EXTRA);
            }
            if (extras_.containsKey(PID_EXTRA)) {
                pid = extras_.getLong(PID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates isShowLimitUp and pid only; views, listeners and initViews are not
        // run again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IndustryAnalysisActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), IndustryAnalysisActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IndustryAnalysisActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first and is called without lastOptions. Then comes
            // the platform fragment, then the context.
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
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is ignored and the screen is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * These setters write under the same keys that injectExtras_ reads, and each returns the
         * builder so calls can be chained.
         */
        public IntentBuilder_ isShowLimitUp(boolean isShowLimitUp) {
            return super.extra(IS_SHOW_LIMIT_UP_EXTRA, isShowLimitUp);
        }

        public IntentBuilder_ pid(long pid) {
            return super.extra(PID_EXTRA, pid);
        }
    }

}
