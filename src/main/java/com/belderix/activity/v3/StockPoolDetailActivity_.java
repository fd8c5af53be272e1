/*
 * Wires up StockPoolDetailActivity: it copies intent extras into the parent's fields, finds each
 * view by id, attaches click listeners that call the parent's handlers, and then runs initViews.
 * onCreate registers this object with a private OnViewChangedNotifier and injects the extras
 * before super.onCreate. The notifier fires from each setContentView override, so binding happens
 * after the layout is set and the extras are already present when initViews runs. IntentBuilder_
 * starts the screen from a context or fragment, with typed extras written under the same keys that
 * injectExtras_ reads.
 */
package com.belderix.activity.v3;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.BorderTextView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.DataPlaneView;
import com.belderix.view.v3.FundamentalAnalysisView;
import com.belderix.view.v3.StockEvaView;
import com.belderix.view.v3.StockFinAnalysisView;
import com.belderix.view.v3.StockTechAnalysisView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockPoolDetailActivity_ extends StockPoolDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by IntentBuilder_ when writing and injectExtras_ when reading; changing
     * one without the other breaks the hand-off.
     */
    public static final String NAME_EXTRA = "name";
    public static final String IN_REASON_EXTRA = "inReason";
    public static final String IN_TIME_EXTRA = "inTime";
    public static final String ID_EXTRA = "id";
    public static final String CODE_EXTRA = "code";
    public static final String OPERATE_TYPE_EXTRA = "operateType";
    /**
     * Per-instance notifier whose listener is this activity, registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Order matters here. The static notifier is swapped to this instance's before init_, so
     * registerOnViewChangedListener lands on it. The previous notifier is restored after
     * super.onCreate, so later registrations do not end up on this activity. setContentView comes
     * last and triggers view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.stock_pool_detail);
    }

    /**
     * Generic lookup used during binding. The cast is unchecked, so a view of the wrong type fails
     * at the caller's cast.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Registration comes before extras injection, and both must happen before the layout is set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView variant notifies after the layout is attached, so binding and initViews
     * run again every time the content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    public static StockPoolDetailActivity_.IntentBuilder_ intent(Context context) {
        return new StockPoolDetailActivity_.IntentBuilder_(context);
    }

    public static StockPoolDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StockPoolDetailActivity_.IntentBuilder_(fragment);
    }

    public static StockPoolDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StockPoolDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Assigns each field from the layout. An id absent from the layout gives null, and listeners
     * are attached only to the views that were found. initViews is called last, so every field is
     * assigned first.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        curPrice = ((TextView) hasViews.internalFindViewById(R.id.curPrice));
        change = ((TextView) hasViews.internalFindViewById(R.id.change));
        changeRate = ((TextView) hasViews.internalFindViewById(R.id.changeRate));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        reason = ((BorderTextView) hasViews.internalFindViewById(R.id.reason));
        stockMarket = ((BorderTextView) hasViews.internalFindViewById(R.id.stockMarket));
        evaView = ((StockEvaView) hasViews.internalFindViewById(R.id.evaView));
        techAnalysisView = ((StockTechAnalysisView) hasViews.internalFindViewById(R.id.techAnalysisView));
        funAnalysisView = ((FundamentalAnalysisView) hasViews.internalFindViewById(R.id.funAnalysisView));
        finAnalysisView = ((StockFinAnalysisView) hasViews.internalFindViewById(R.id.finAnalysisView));
        dataPlaneView = ((DataPlaneView) hasViews.internalFindViewById(R.id.dataPlaneView));
        midJudgeModule = ((LinearLayout) hasViews.internalFindViewById(R.id.midJudgeModule));
        midJudgeContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.midJudgeContainer));
        lin = ((ScrollView) hasViews.internalFindViewById(R.id.lin));
        midJudgeFolder = ((TextView) hasViews.internalFindViewById(R.id.midJudgeFolder));
        finAnalysisFolder = ((TextView) hasViews.internalFindViewById(R.id.finAnalysisFolder));
        stockEvaFolder = ((TextView) hasViews.internalFindViewById(R.id.stockEvaFolder));
        analysisFolder = ((TextView) hasViews.internalFindViewById(R.id.analysisFolder));
        funAnalysisFolder = ((TextView) hasViews.internalFindViewById(R.id.funAnalysisFolder));
        dataPlaneFolder = ((TextView) hasViews.internalFindViewById(R.id.dataPlaneFolder));
        midJudge = ((TextView) hasViews.internalFindViewById(R.id.midJudge));
        midJudgeEmpty = ((TextView) hasViews.internalFindViewById(R.id.midJudgeEmpty));
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        // This view has no field; it is looked up only to attach its click handler.
        View view_goZBTDWebActivity = hasViews.internalFindViewById(R.id.goZBTDWebActivity);
        if (midJudgeFolder != null) {
            midJudgeFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    midJudgeFolder();
                }
            });
        }
        if (finAnalysisFolder != null) {
            finAnalysisFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finAnalysisFolder();
                }
            });
        }
        if (dataPlaneFolder != null) {
            dataPlaneFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataPlaneFolder();
                }
            });
        }
        if (funAnalysisFolder != null) {
            funAnalysisFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    funAnalysisFolder();
                }
            });
        }
        if (analysisFolder != null) {
            analysisFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    analysisFolder();
                }
            });
        }
        if (stockEvaFolder != null) {
            stockEvaFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stockEvaFolder();
                }
            });
        }
        if (stockMarket != null) {
            stockMarket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stockMarket();
                }
            });
        }
        if (reason != null) {
            reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reason();
                }
            });
        }
        if (view_goZBTDWebActivity != null) {
            view_goZBTDWebActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goZBTDWebActivity();
                }
            });
        }
        initViews();
    }

    /**
     * Copies only the keys that are present, so an absent extra keeps the field's current value,
     * which is null or 0 on first creation. A missing extras bundle skips everything.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(CODE_EXTRA)) {
                code = extras_.getString(CODE_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(IN_REASON_EXTRA)) {
                inReason = extras_.getString(IN_REASON_EXTRA);
            }
            if (extras_.containsKey(IN_TIME_EXTRA)) {
                inTime = extras_.getString(IN_TIME_EXTRA);
            }
            if (extras_.containsKey(OPERATE_TYPE_EXTRA)) {
                operateType = extras_.getInt(OPERATE_TYPE_EXTRA);
            }
        }
    }

    /**
     * Re-injects extras from the new intent. Views and requests already set up are not redone
     * here, so they still reflect the old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder: each extra setter returns the builder for chaining and writes under the
     * matching key constant.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StockPoolDetailActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, by the fragment constructors; startForResult checks them to
         * pick which object launches the screen.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StockPoolDetailActivity_.class);
        }

        /**
         * The fragment must be attached, since its activity serves as the context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StockPoolDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StockPoolDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch target order: support fragment, then platform fragment, then the context if it is
         * an Activity. A plain Context falls back to startActivity, which takes no request code,
         * so the code goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

        /**
         * Writes ID_EXTRA, which injectExtras_ reads back into id.
         */
        public StockPoolDetailActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public StockPoolDetailActivity_.IntentBuilder_ code(String code) {
            return super.extra(CODE_EXTRA, code);
        }

        public StockPoolDetailActivity_.IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        public StockPoolDetailActivity_.IntentBuilder_ inReason(String inReason) {
            return super.extra(IN_REASON_EXTRA, inReason);
        }

        public StockPoolDetailActivity_.IntentBuilder_ inTime(String inTime) {
            return super.extra(IN_TIME_EXTRA, inTime);
        }

        /**
         * Stored as an int to match the getInt read. A value of 3 switches the reason labels in
         * the parent.
         */
        public StockPoolDetailActivity_.IntentBuilder_ operateType(int operateType) {
            return super.extra(OPERATE_TYPE_EXTRA, operateType);
        }

    }

}
