/*
 * Completes VideoInfoActivity at run time. onCreate registers this object for view-change
 * callbacks and copies the date, desc, text and ccId extras into the base fields, then the base
 * onCreate runs. Setting the layout then fires onViewChanged, which looks up each view, stores it
 * in the base fields and calls initViews, so initViews always sees injected extras and bound
 * views. The nested IntentBuilder_ writes the same extras under the same keys and starts this
 * class from a context or from either kind of fragment.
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
import com.belderix.cc.CCView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of VideoInfoActivity that injects its extras, sets R.layout.activity_video_info and
 * binds its views and listeners, then runs its @AfterViews methods. Intents and the manifest name
 * this class, not the base.
 */
public final class VideoInfoActivity_
    extends VideoInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * injectExtras_ and IntentBuilder_ share these keys, so a value the builder writes is read
     * back under the same name.
     */
    public static final String DATE_EXTRA = "date";
    public static final String DESC_EXTRA = "desc";
    public static final String TEXT_EXTRA = "text";
    public static final String CC_ID_EXTRA = "ccId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while init_ and the base onCreate run, so
        // listeners registered then attach to this activity; the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after the base onCreate, because every setContentView overload notifies
        // the listeners, which binds the views and runs initViews.
        setContentView(R.layout.activity_video_info);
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
        ccView = ((CCView) hasViews.internalFindViewById(R.id.ccView));
        contentTitle = ((TextView) hasViews.internalFindViewById(R.id.contentTitle));
        content = ((TextView) hasViews.internalFindViewById(R.id.content));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        bottomView = ((LinearLayout) hasViews.internalFindViewById(R.id.bottomView));
        initViews();
    }

    /**
     * Only keys present in the intent overwrite a field, so a missing extra keeps the field's
     * declared value; with no extras at all nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATE_EXTRA)) {
                // getLong returns 0 if the key holds a value of another type.
                date = extras_.getLong(DATE_EXTRA);
            }
            if (extras_.containsKey(DESC_EXTRA)) {
                desc = extras_.getString(DESC_EXTRA);
            }
            if (extras_.containsKey(TEXT_EXTRA)) {
                text = extras_.getString(TEXT_EXTRA);
            }
            if (extras_.containsKey(CC_ID_EXTRA)) {
                ccId = extras_.getString(CC_ID_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so the fields follow the newest intent;
     * the views are not rebound.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoInfoActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), VideoInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VideoInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses how to start by source: a support fragment first, then a platform fragment, then
         * an activity context, and the result comes back to whichever one started it.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment path passes no lastOptions, so any options set on the
                // builder are dropped here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is ignored and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ date(long date) {
            return super.extra(DATE_EXTRA, date);
        }

        public IntentBuilder_ desc(String desc) {
            return super.extra(DESC_EXTRA, desc);
        }

        public IntentBuilder_ text(String text) {
            return super.extra(TEXT_EXTRA, text);
        }

        public IntentBuilder_ ccId(String ccId) {
            return super.extra(CC_ID_EXTRA, ccId);
        }
    }

}
