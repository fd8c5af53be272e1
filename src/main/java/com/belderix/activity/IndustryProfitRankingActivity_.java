/*
 * Sets up the industry profit ranking screen, launched with a ranking list, a pid, a title, a
 * second title and an int for the second title's icon. The builder's setters store these under the
 * key constants. Creation copies whichever keys are present into the base fields before
 * super.onCreate. Setting the layout then fires the notifier, which binds four views and calls
 * initViews. setIntent copies the extras again but does not bind views.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.view.ProfitRankingView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

/**
 * Subclass of IndustryProfitRankingActivity that injects its extras, sets
 * R.layout.activity_industry_profit_ranking and binds its views and listeners, then runs its
 * @AfterViews methods. Intents and the manifest name this class, not the base.
 */
public final class IndustryProfitRankingActivity_
    extends IndustryProfitRankingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key constant is shared by a builder setter and injectExtras_, so a value written under
     * one key is read back under the same key.
     */
    public static final String DATA_EXTRA = "data";
    public static final String PID_EXTRA = "pid";
    public static final String TITLE_EXTRA = "title";
    public static final String SECOND_TITLE_EXTRA = "secondTitle";
    public static final String SECOND_TITLE_ICON_EXTRA = "secondTitleIcon";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this notifier so init_ registers the activity on it; the earlier notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied before super.onCreate, so data, pid and the titles are set when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so the views are bound and initViews runs after the base onCreate.
        setContentView(R.layout.activity_industry_profit_ranking);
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
        // Every layout change binds the fields and runs initViews again.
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
        // A missing id leaves its field null, and initViews receives it that way.
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        profitRankingView = ((ProfitRankingView) hasViews.internalFindViewById(R.id.profitRankingView));
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        profitTitle = ((TextView) hasViews.internalFindViewById(R.id.profitTitle));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras no field changes, and each missing key leaves its field as it was. For
        // example, extras holding only title and pid=3 set those two and keep data, secondTitle
        // and secondTitleIcon.
        if (extras_!= null) {
            // The list is read as a Serializable and cast to the list type the data setter writes.
            if (extras_.containsKey(DATA_EXTRA)) {
                data = ((ArrayList<IndustryRankingEntity>) extras_.getSerializable(DATA_EXTRA));
            }
            if (extras_.containsKey(PID_EXTRA)) {
                pid = extras_.getLong(PID_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(SECOND_TITLE_EXTRA)) {
                secondTitle = extras_.getString(SECOND_TITLE_EXTRA);
            }
            if (extras_.containsKey(SECOND_TITLE_ICON_EXTRA)) {
                // secondTitleIcon is read as an int, the same type the builder's setter stores.
                secondTitleIcon = extras_.getInt(SECOND_TITLE_ICON_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates all five fields; views and initViews are untouched.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IndustryProfitRankingActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), IndustryProfitRankingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IndustryProfitRankingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is called without lastOptions. The platform fragment and
            // Activity paths pass them through.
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
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored and the screen just starts.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * An ArrayList is Serializable, so it is stored under DATA_EXTRA and read back with
         * getSerializable.
         */
        public IntentBuilder_ data(ArrayList<IndustryRankingEntity> data) {
            return super.extra(DATA_EXTRA, data);
        }

        public IntentBuilder_ pid(long pid) {
            return super.extra(PID_EXTRA, pid);
        }

        public IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public IntentBuilder_ secondTitle(String secondTitle) {
            return super.extra(SECOND_TITLE_EXTRA, secondTitle);
        }

        /**
         * Like the other setters, this returns the builder so one chain can set every extra before
         * start.
         */
        public IntentBuilder_ secondTitleIcon(int secondTitleIcon) {
            return super.extra(SECOND_TITLE_ICON_EXTRA, secondTitleIcon);
        }
    }

}
