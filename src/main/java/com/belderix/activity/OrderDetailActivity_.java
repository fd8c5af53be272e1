/*
 * Creates the order detail activity that intents name. Before the base onCreate it reads the
 * "code" extra into the code field. Loading activity_order_detail then triggers onViewChanged,
 * which binds the title bar, the text views, the two RecyclerViews and their containers, and calls
 * initViews. IntentBuilder_.code puts that extra under the same key, and setIntent reads it again
 * when the intent is replaced.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of OrderDetailActivity that injects its extras, sets R.layout.activity_order_detail and
 * binds its views and listeners, then runs its @AfterViews methods. Intents and the manifest name
 * this class, not the base.
 */
public final class OrderDetailActivity_
    extends OrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by the builder's code setter and injectExtras_, so both sides always agree.
     */
    public static final String CODE_EXTRA = "code";
    /**
     * Notifier that each setContentView overload fires; onCreate registers this activity on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the static notifier swapped in, init_ both registers this activity on it and fills
        // code, so the base onCreate already sees the extra. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_order_detail);
    }

    /**
     * Registration and extra injection happen here, before any view exists.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Every layout change rebinds all fields and calls initViews again.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * All views are assigned first and initViews runs last. lineView keeps the plain View type,
     * and ids absent from the layout leave their fields null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        signDescView = ((TextView) hasViews.internalFindViewById(R.id.signDescView));
        orderStatusTv = ((TextView) hasViews.internalFindViewById(R.id.orderStatusTv));
        createTimeView = ((TextView) hasViews.internalFindViewById(R.id.createTimeView));
        payTimeView = ((TextView) hasViews.internalFindViewById(R.id.payTimeView));
        signTimeView = ((TextView) hasViews.internalFindViewById(R.id.signTimeView));
        channelRv = ((RecyclerView) hasViews.internalFindViewById(R.id.channelRv));
        topicRv = ((RecyclerView) hasViews.internalFindViewById(R.id.topicRv));
        moneyTv = ((TextView) hasViews.internalFindViewById(R.id.moneyTv));
        orderNoTv = ((TextView) hasViews.internalFindViewById(R.id.orderNoTv));
        orderTimeTv = ((TextView) hasViews.internalFindViewById(R.id.orderTimeTv));
        orderRefusedTv = ((TextView) hasViews.internalFindViewById(R.id.orderRefusedTv));
        orderBelongsToTv = ((TextView) hasViews.internalFindViewById(R.id.orderBelongsToTv));
        orderKeFu = ((TextView) hasViews.internalFindViewById(R.id.orderKeFu));
        lineView = hasViews.internalFindViewById(R.id.lineView);
        channelContainerView = ((LinearLayout) hasViews.internalFindViewById(R.id.channelContainerView));
        topicContainerView = ((LinearLayout) hasViews.internalFindViewById(R.id.topicContainerView));
        initViews();
    }

    /**
     * Assigns code only when the key is present, so an intent without it leaves the field at its
     * previous value; null extras are skipped entirely.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CODE_EXTRA)) {
                code = extras_.getString(CODE_EXTRA);
            }
        }
    }

    /**
     * Re-reads extras whenever the intent is replaced, so code reflects the newest intent that
     * carried the key; views are not rebound or reinitialised by this.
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
            super(context, OrderDetailActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(); the fragment is stored so the result goes
         * back to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context; a bare
         * Context just starts the activity without requestCode. Only the support fragment path
         * leaves out lastOptions.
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
         * Example: intent(ctx).code("A1").start() puts "A1" under "code", and injectExtras_ copies
         * it into code before the base onCreate.
         */
        public IntentBuilder_ code(String code) {
            return super.extra(CODE_EXTRA, code);
        }
    }

}
