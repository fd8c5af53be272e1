/*
 * Turns intent extras into the fields of NewsDetailActivityV2, then binds its views and calls its
 * initViews. onCreate copies the extras first and sets the layout last. Setting the layout makes
 * the notifier call onViewChanged, which fills every view field and then calls initViews. The key
 * constants link the two sides: IntentBuilder_ writes under a key and injectExtras_ reads it back,
 * so a key must stay the same on both sides.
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
 * Subclass of NewsDetailActivityV2 that injects its extras, sets R.layout.news_detail_v2 and binds
 * its views and listeners, then runs its @AfterViews methods. Intents and the manifest name this
 * class, not the base.
 */
public final class NewsDetailActivityV2_
    extends NewsDetailActivityV2
    implements HasViews, OnViewChangedListener
{

    /**
     * One bundle key per extra field. The builder writes with the same constant that injectExtras_
     * reads, so changing a key here changes it on both sides.
     */
    public static final String URL_EXTRA = "url";
    public static final String TITLE_EXTRA = "title";
    public static final String TYPE_EXTRA = "type";
    public static final String TEL_EXTRA = "tel";
    public static final String ID_EXTRA = "id";
    public static final String IS_LOOK_CHINA_EXTRA = "isLookChina";
    public static final String IS_SHOW_TITLE_EXTRA = "isShowTitle";
    public static final String SOFTWARE_NAME_EXTRA = "software_name";
    public static final String DOWN_URL_EXTRA = "downUrl";
    public static final String PRODUCT_ID_EXTRA = "productId";
    public static final String IS_SHOW_RIGHT_ICON_EXTRA = "isShowRightIcon";
    public static final String URI_EXTRA = "uri";
    /**
     * This is the notifier for this instance only. It holds just the listeners registered while it
     * is the current notifier during onCreate, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The order of steps matters. This instance's notifier becomes current before init_, so the
     * registration lands on it. Extras are injected before super.onCreate, so the base class
     * already sees url, title and the other fields. The previous notifier is restored before the
     * layout is set, and setting the layout is the step that triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.news_detail_v2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * onViewChanged finds views through this method. An id that is not in the current layout
     * returns null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each overload notifies only after the layout is installed. Calling any of them again rebinds
     * every view field and runs initViews again.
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
     * The fields are assigned in one pass and initViews runs last, so initViews can rely on every
     * field being looked up already; any of them may still be null if its id is absent.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        webViewLoading = ((LinearLayout) hasViews.internalFindViewById(R.id.webViewLoading));
        webViewNetError = ((LinearLayout) hasViews.internalFindViewById(R.id.webViewNetError));
        linerStartBuy = ((LinearLayout) hasViews.internalFindViewById(R.id.linerStartBuy));
        linerTryNow = ((LinearLayout) hasViews.internalFindViewById(R.id.linerTryNow));
        tvStartAccount = ((TextView) hasViews.internalFindViewById(R.id.tvStartAccount));
        tvTryNow = ((TextView) hasViews.internalFindViewById(R.id.tvTryNow));
        tvNowAccount = ((TextView) hasViews.internalFindViewById(R.id.tvNowAccount));
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        initViews();
    }

    /**
     * A field changes only when its key is present, so a missing key leaves the value the field
     * already holds. If the intent has no extras at all, nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(TEL_EXTRA)) {
                tel = extras_.getString(TEL_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getInt(ID_EXTRA);
            }
            if (extras_.containsKey(IS_LOOK_CHINA_EXTRA)) {
                isLookChina = extras_.getBoolean(IS_LOOK_CHINA_EXTRA);
            }
            if (extras_.containsKey(IS_SHOW_TITLE_EXTRA)) {
                isShowTitle = extras_.getBoolean(IS_SHOW_TITLE_EXTRA);
            }
            if (extras_.containsKey(SOFTWARE_NAME_EXTRA)) {
                software_name = extras_.getString(SOFTWARE_NAME_EXTRA);
            }
            if (extras_.containsKey(DOWN_URL_EXTRA)) {
                downUrl = extras_.getString(DOWN_URL_EXTRA);
            }
            if (extras_.containsKey(PRODUCT_ID_EXTRA)) {
                // productId is read as a Serializable and cast to Long, which matches the boxed
                // Long that productId(Long) stores. A null sent through the builder arrives here
                // as null.
                productId = ((Long) extras_.getSerializable(PRODUCT_ID_EXTRA));
            }
            if (extras_.containsKey(IS_SHOW_RIGHT_ICON_EXTRA)) {
                isShowRightIcon = extras_.getBoolean(IS_SHOW_RIGHT_ICON_EXTRA);
            }
            if (extras_.containsKey(URI_EXTRA)) {
                uri = extras_.getString(URI_EXTRA);
            }
        }
    }

    /**
     * A replaced intent refreshes the fields. Nothing is cleared first, so a key missing from the
     * new intent keeps its value from the old one.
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
            super(context, NewsDetailActivityV2_.class);
        }

        /**
         * A fragment caller gives its host activity, from getActivity(), as the context. The
         * fragment itself is kept so that startForResult can start from it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), NewsDetailActivityV2_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewsDetailActivityV2_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The starter is chosen in a fixed order: support fragment, then platform fragment, then
         * an Activity context through ActivityCompat. Any other Context gets a plain
         * startActivity, so requestCode goes unused. The support-fragment call passes no options
         * bundle.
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
         * Each setter stores its value under the matching key and returns this builder for
         * chaining. Setting the same key twice keeps the last value.
         */
        public IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public IntentBuilder_ tel(String tel) {
            return super.extra(TEL_EXTRA, tel);
        }

        public IntentBuilder_ id(int id) {
            return super.extra(ID_EXTRA, id);
        }

        public IntentBuilder_ isLookChina(boolean isLookChina) {
            return super.extra(IS_LOOK_CHINA_EXTRA, isLookChina);
        }

        public IntentBuilder_ isShowTitle(boolean isShowTitle) {
            return super.extra(IS_SHOW_TITLE_EXTRA, isShowTitle);
        }

        public IntentBuilder_ software_name(String software_name) {
            return super.extra(SOFTWARE_NAME_EXTRA, software_name);
        }

        public IntentBuilder_ downUrl(String downUrl) {
            return super.extra(DOWN_URL_EXTRA, downUrl);
        }

        public IntentBuilder_ productId(Long productId) {
            return super.extra(PRODUCT_ID_EXTRA, productId);
        }

        public IntentBuilder_ isShowRightIcon(boolean isShowRightIcon) {
            return super.extra(IS_SHOW_RIGHT_ICON_EXTRA, isShowRightIcon);
        }

        public IntentBuilder_ uri(String uri) {
            return super.extra(URI_EXTRA, uri);
        }
    }

}
