/*
 * Reads the url, text and isShowTitle extras into NewsDetailActivityV3, then binds titleBar and
 * webView and calls initViews. onCreate injects the extras before the base onCreate runs and sets
 * the layout last. Setting the layout fires the notifier, whose onViewChanged call binds the
 * views. IntentBuilder_ writes the same keys that injectExtras_ reads.
 */
package com.belderix.activity.zixuangu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belderix.R;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of NewsDetailActivityV3 that injects its extras, sets R.layout.activity_web and binds
 * its views, then runs its @AfterViews methods. Intents and the manifest name this class, not the
 * base.
 */
public final class NewsDetailActivityV3_
    extends NewsDetailActivityV3
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared keys: the builder setters write them and injectExtras_ reads them, so both sides must
     * use the same constant.
     */
    public static final String URL_EXTRA = "url";
    public static final String TEXT_EXTRA = "text";
    public static final String IS_SHOW_TITLE_EXTRA = "isShowTitle";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * This instance's notifier is current while init_ registers the activity and the base class
     * creates itself, and the previous notifier is restored afterwards. Setting the layout last
     * triggers onViewChanged, so initViews runs with the extras already in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_web);
    }

    /**
     * Registration must happen while this notifier is current, otherwise onViewChanged is never
     * called on this activity.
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
     * Every overload notifies after the layout is installed, so setting a new layout rebinds both
     * views and runs initViews again, which loads url once more.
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
     * Both views are assigned before initViews, which uses them without a null check, so the
     * layout must contain both ids.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        initViews();
    }

    /**
     * Only keys that are present overwrite a field. With no extras bundle, url stays as it was,
     * and initViews then loads nothing if url is null.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(TEXT_EXTRA)) {
                text = extras_.getString(TEXT_EXTRA);
            }
            if (extras_.containsKey(IS_SHOW_TITLE_EXTRA)) {
                isShowTitle = extras_.getBoolean(IS_SHOW_TITLE_EXTRA);
            }
        }
    }

    /**
     * New extras are read in over the old values without clearing them, so a key missing from the
     * new intent keeps the earlier value.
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
            super(context, NewsDetailActivityV3_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), NewsDetailActivityV3_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewsDetailActivityV3_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the support fragment first, then the platform fragment, then an Activity
         * context. A plain Context can only call startActivity, so no result returns for
         * requestCode.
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
         * Each setter writes one key and returns this builder for chaining.
         */
        public IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public IntentBuilder_ text(String text) {
            return super.extra(TEXT_EXTRA, text);
        }

        public IntentBuilder_ isShowTitle(boolean isShowTitle) {
            return super.extra(IS_SHOW_TITLE_EXTRA, isShowTitle);
        }
    }

}
