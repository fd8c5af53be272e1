/*
 * Opens a web-based product detail screen. Before the base onCreate runs, the url, isShowHistory,
 * pid, cid, isShowShare and share extras are copied from the launching Intent into inherited
 * fields, so the base can already read them while it is created. After the base returns, the
 * layout is set. Every setContentView call notifies onViewChanged, which looks up the web view,
 * title bar and other views, attaches the share and history clicks, and then calls initViews.
 * IntentBuilder_ is the launching side and writes the same keys that injectExtras_ reads.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.R;
import com.belderix.module.ShareEntity;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ProductNeiCanDetailActivity that injects its extras, sets
 * R.layout.product_neican_detail and binds its views and listeners, then runs its @AfterViews
 * methods. Intents and the manifest name this class, not the base.
 */
public final class ProductNeiCanDetailActivity_
    extends ProductNeiCanDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters, which write them, and by injectExtras_,
     * which reads them. Renaming only one side leaves the field at its old value without any
     * error.
     */
    public static final String URL_EXTRA = "url";
    public static final String IS_SHOW_HISTORY_EXTRA = "isShowHistory";
    public static final String PID_EXTRA = "pid";
    public static final String CID_EXTRA = "cid";
    public static final String IS_SHOW_SHARE_EXTRA = "isShowShare";
    public static final String SHARE_EXTRA = "share";
    /**
     * This notifier belongs to the instance and is fired directly by setContentView, so it still
     * works after the static current notifier has been put back.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's own, so the registration in
        // init_ and any made during the base onCreate land here. The previous one is restored
        // afterwards, which keeps listeners from leaking between activities.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call comes last, after the notifier swap is undone. It triggers onViewChanged, so
        // initViews runs only once the base onCreate has returned and the extras are in place.
        setContentView(R.layout.product_neican_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This relies on the generic findViewById, so the caller's assignment picks the type. A
        // view of the wrong class fails with ClassCastException at the cast in onViewChanged.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after inflating. Any later setContentView, including one made by
        // the base class, therefore rebinds all fields and runs initViews again.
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
        // A field whose id is missing from the layout is set to null rather than throwing. Only
        // the two clickable views are null-checked before listeners go on.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        linShare = ((LinearLayout) hasViews.internalFindViewById(R.id.linShare));
        history = ((LinearLayout) hasViews.internalFindViewById(R.id.history));
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        relat = ((RelativeLayout) hasViews.internalFindViewById(R.id.relat));
        view = hasViews.internalFindViewById(R.id.view);
        // The share id is looked up only to attach its click, which runs share() on this activity,
        // and is not kept in a field.
        View view_share = hasViews.internalFindViewById(R.id.share);
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductNeiCanDetailActivity_.this.share();
                }
            });
        }
        if (history!= null) {
            history.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductNeiCanDetailActivity_.this.history();
                }
            });
        }
        // This runs after every field above is assigned, but initViews must allow null for any id
        // absent from the current layout.
        initViews();
    }

    private void injectExtras_() {
        // With no extras at all, every field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is overwritten only when its key is present. An absent key keeps the
            // prior value, for example the value from the previous Intent when this runs again
            // through setIntent.
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(IS_SHOW_HISTORY_EXTRA)) {
                isShowHistory = extras_.getBoolean(IS_SHOW_HISTORY_EXTRA);
            }
            if (extras_.containsKey(PID_EXTRA)) {
                // Bundle.getLong returns 0 when the stored value is not a long, so an int pid of 5
                // put there by other code reads back as 0.
                pid = extras_.getLong(PID_EXTRA);
            }
            if (extras_.containsKey(CID_EXTRA)) {
                cid = extras_.getLong(CID_EXTRA);
            }
            if (extras_.containsKey(IS_SHOW_SHARE_EXTRA)) {
                isShowShare = extras_.getBoolean(IS_SHOW_SHARE_EXTRA);
            }
            if (extras_.containsKey(SHARE_EXTRA)) {
                // If this key holds a Serializable of another class, the cast throws
                // ClassCastException.
                share = ((ShareEntity) extras_.getSerializable(SHARE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again when the Intent is replaced, but views are not rebound and
        // initViews is not rerun, so code that depends on the new values must read the fields
        // itself.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProductNeiCanDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's current activity becomes the builder's context, so the fragment
            // should be attached when the builder is made.
            super(fragment.getActivity(), ProductNeiCanDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProductNeiCanDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen so that the result returns to the caller: the support fragment
            // first, then the framework fragment, then an Activity context. This first branch
            // passes no options bundle.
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
                        // A non-Activity context cannot receive a result, so the request code is
                        // dropped and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ url(String url) {
            // Each setter stores its value under the matching key constant and returns this
            // builder, so calls chain, as in intent(ctx).url(u).pid(3).
            return super.extra(URL_EXTRA, url);
        }

        public IntentBuilder_ isShowHistory(boolean isShowHistory) {
            return super.extra(IS_SHOW_HISTORY_EXTRA, isShowHistory);
        }

        public IntentBuilder_ pid(long pid) {
            return super.extra(PID_EXTRA, pid);
        }

        public IntentBuilder_ cid(long cid) {
            return super.extra(CID_EXTRA, cid);
        }

        public IntentBuilder_ isShowShare(boolean isShowShare) {
            return super.extra(IS_SHOW_SHARE_EXTRA, isShowShare);
        }

        public IntentBuilder_ share(ShareEntity share) {
            return super.extra(SHARE_EXTRA, share);
        }
    }

}
