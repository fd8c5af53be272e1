/*
 * Shows the limit-up hot comparison screen. Its only input is a list of LimitUpItemEntity taken
 * from the "list" extra before the base onCreate runs. Setting the layout notifies this instance's
 * OnViewChangedNotifier, which binds the comparison view and title bar and then calls initViews.
 * Any later setContentView repeats that binding. IntentBuilder_ puts the list under the same key
 * and picks the starter that can take a result.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.view.LargeUpDownHotCompareView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

/**
 * Subclass of LargeLimitUpHotCompareActivity that injects its extras, sets
 * R.layout.acitivity_large_limit_up_hot_compare and binds its views and listeners, then runs its
 * @AfterViews methods. Intents and the manifest name this class, not the base.
 */
public final class LargeLimitUpHotCompareActivity_
    extends LargeLimitUpHotCompareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Sole extra key; IntentBuilder_.list writes it and injectExtras_ reads it.
     */
    public static final String LIST_EXTRA = "list";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this
        // instance's notifier is made current first and the old one is kept.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate so the base class finds list already filled.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once the base onCreate is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation here causes onViewChanged, so the fields are null until this line.
        setContentView(R.layout.acitivity_large_limit_up_hot_compare);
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
        // Notifies only after super has installed the views, so lookups can find them.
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
        // Null if the id is not in the layout; ClassCastException if the view has another class.
        mLargeUpDownHotCompareView = ((LargeUpDownHotCompareView) hasViews.internalFindViewById(R.id.mLargeUpDownHotCompareView));
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        // Called last so initViews sees both fields set.
        initViews();
    }

    private void injectExtras_() {
        // Null when the intent carries no extras; list then stays at its default.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(LIST_EXTRA)) {
                // Unchecked cast: a non-ArrayList value under "list" throws here, and element
                // types are not verified.
                list = ((ArrayList<LimitUpItemEntity>) extras_.getSerializable(LIST_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes list from the new intent only if that intent has the key; otherwise the
        // previous list stays.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LargeLimitUpHotCompareActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity of the fragment supplies the context, so the fragment needs to be
            // attached.
            super(fragment.getActivity(), LargeLimitUpHotCompareActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LargeLimitUpHotCompareActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries support fragment, then platform fragment, then Activity context, so the result
            // reaches whoever built the intent. Options are not passed on the support path.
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
                        // Fallback for non-Activity contexts: no result can come back, so
                        // requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ list(ArrayList<LimitUpItemEntity> list) {
            return super.extra(LIST_EXTRA, list);
        }
    }

}
