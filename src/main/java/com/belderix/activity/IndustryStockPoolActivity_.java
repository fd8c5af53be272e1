/*
 * Sets up the industry stock pool screen and builds the Intent that opens it. IntentBuilder_
 * writes an int type and a long pid, and injectExtras_ copies them into the base fields before the
 * base onCreate runs. Setting the layout afterwards fires the notifier, and onViewChanged binds
 * six views. It sends clicks from four of them to one shared onClick(View) handler and then calls
 * initViews, so the fields are bound before either runs.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of IndustryStockPoolActivity that injects its extras, sets
 * R.layout.activity_industry_stock_pool and binds its views and listeners, then runs its
 * @AfterViews methods. Intents and the manifest name this class, not the base.
 */
public final class IndustryStockPoolActivity_
    extends IndustryStockPoolActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder's type and pid setters and by injectExtras_. A rename must keep
     * the two sides identical.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String PID_EXTRA = "pid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current before init_ registers the listener, then
        // restores the previous notifier once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injects type and pid before super.onCreate so the base onCreate can already read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate because it triggers onViewChanged and, through it, initViews.
        setContentView(R.layout.activity_industry_stock_pool);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A missing id yields null here, and the null checks below skip wiring that view.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView call rebinds the fields and runs initViews again, not just the one in
        // onCreate.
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
        // Each field is overwritten on every notification, with null if the layout has no such id.
        industryList = ((RelativeLayout) hasViews.internalFindViewById(R.id.industryList));
        centerTitle = ((TextView) hasViews.internalFindViewById(R.id.centerTitle));
        emptyData = ((TextView) hasViews.internalFindViewById(R.id.emptyData));
        leftTitle = ((TextView) hasViews.internalFindViewById(R.id.leftTitle));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        // Only clicked, never stored, so it stays a local.
        View view_goZBTDWebActivity = hasViews.internalFindViewById(R.id.goZBTDWebActivity);
        // All four targets share one handler, which gets the clicked view as its only way to tell
        // them apart.
        if (centerTitle!= null) {
            centerTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Qualified with the outer class because an unqualified onClick(view) here
                    // would resolve to this listener's own onClick and recurse until the stack
                    // overflows.
                    IndustryStockPoolActivity_.this.onClick(view);
                }
            });
        }
        if (view_goZBTDWebActivity!= null) {
            view_goZBTDWebActivity.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustryStockPoolActivity_.this.onClick(view);
                }
            });
        }
        if (industryList!= null) {
            industryList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustryStockPoolActivity_.this.onClick(view);
                }
            });
        }
        if (leftTitle!= null) {
            leftTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustryStockPoolActivity_.this.onClick(view);
                }
            });
        }
        // Called after binding whether or not every lookup succeeded.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // If "type" is absent, the field keeps its prior value. If it was stored as a long,
            // getInt yields 0; for example, a stored 3L reads as 0, which is why type(int) writes
            // an int.
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(PID_EXTRA)) {
                // Same rule for pid: a long is required, and any other stored type reads as 0.
                pid = extras_.getLong(PID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the replacement intent. Keys it lacks keep the values taken from
        // the earlier intent.
        injectExtras_();
    }

    /**
     * Builds the launch Intent. When a fragment created the builder, that fragment, not its
     * activity, starts the launch and gets the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IndustryStockPoolActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity() must return a context, so the fragment has to be attached when the
            // builder is made.
            super(fragment.getActivity(), IndustryStockPoolActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IndustryStockPoolActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried in order: support fragment, platform fragment, Activity context, then any
            // other context. Only the last branch drops requestCode, since a plain context cannot
            // receive a result.
            if (fragmentSupport_!= null) {
                // This branch hands over no lastOptions.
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
            // Lets the caller chain follow-up calls against the same starting context.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ type(int type) {
            // Stored as an int to match the getInt read in injectExtras_.
            return super.extra(TYPE_EXTRA, type);
        }

        public IntentBuilder_ pid(long pid) {
            return super.extra(PID_EXTRA, pid);
        }
    }

}
