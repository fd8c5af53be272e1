/*
 * Sets up the industry data analysis screen, which is launched with a code and a name. The builder
 * puts both strings in the intent. On creation they are copied into the base fields before
 * super.onCreate, and setting the layout fires the notifier. That binds the two text views, the
 * data frame and the title bar, then calls initViews. setIntent refreshes code and name without
 * binding the views again.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of IndustryDataAnalysisActivity that injects its extras, sets
 * R.layout.activity_industry_data_analysis and binds its views and listeners, then runs its
 * @AfterViews methods. Intents and the manifest name this class, not the base.
 */
public final class IndustryDataAnalysisActivity_
    extends IndustryDataAnalysisActivity
    implements HasViews, OnViewChangedListener
{

    public static final String CODE_EXTRA = "code";
    public static final String NAME_EXTRA = "name";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so init_ registers on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so code and name are set before the base onCreate sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations do not attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so views are bound and initViews runs here, after the base
        // onCreate.
        setContentView(R.layout.activity_industry_data_analysis);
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
        // Each layout change binds the fields and runs initViews again.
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
        tvSingleAnalysis = ((TextView) hasViews.internalFindViewById(R.id.tvSingleAnalysis));
        tvIndustryAnalysis = ((TextView) hasViews.internalFindViewById(R.id.tvIndustryAnalysis));
        flData = ((FrameLayout) hasViews.internalFindViewById(R.id.flData));
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras nothing changes, and a missing key keeps its field. For example, extras
        // with only code set code and leave name as it was.
        if (extras_!= null) {
            if (extras_.containsKey(CODE_EXTRA)) {
                code = extras_.getString(CODE_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates code and name only; initViews does not run again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IndustryDataAnalysisActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), IndustryDataAnalysisActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IndustryDataAnalysisActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is called without lastOptions. The platform fragment and
            // Activity paths pass them on.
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
                        // requestCode is dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Both setters write under the keys injectExtras_ reads and return the builder so calls
         * can be chained.
         */
        public IntentBuilder_ code(String code) {
            return super.extra(CODE_EXTRA, code);
        }

        public IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }
    }

}
