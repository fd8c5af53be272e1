/*
 * Sets up the stock detail screen around KCZXGDetailActivity. Before the base onCreate runs, the
 * code, stockName, type and pos extras are copied from the launching Intent into inherited fields.
 * The layout is set afterwards, and its notifier callback binds the sticky layout, header view,
 * tab strip, pager and SRTextView, sends back and search clicks to back() and search(), and calls
 * initView(). getDetailData is overridden so that the base version runs on a BackgroundExecutor
 * thread instead of the caller's. IntentBuilder_ writes the four extras under the keys that are
 * read back here.
 */
package com.belderix.activity.zixuangu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.KCStockDetailHeaderView;
import com.belderix.view.StickyNavLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of KCZXGDetailActivity that injects its extras, sets R.layout.activity_kc_zxg_detail
 * and binds its views and listeners, then runs its @AfterViews methods. Intents and the manifest
 * name this class, not the base. @Background methods run on BackgroundExecutor.
 */
public final class KCZXGDetailActivity_
    extends KCZXGDetailActivity
    implements HasViews, OnViewChangedListener
{

    public static final String CODE_EXTRA = "code";
    public static final String STOCK_NAME_EXTRA = "stockName";
    public static final String TYPE_EXTRA = "type";
    public static final String POS_EXTRA = "pos";
    /**
     * Per-instance notifier; init_ adds this activity as a listener, and it fires from every
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in for init_ and super.onCreate attaches registrations from that
        // window to this screen; putting the old one back stops the swap from reaching later
        // objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_kc_zxg_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate, so the base onCreate can already use code,
        // stockName, type and pos.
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
        stickyNavLayout = ((StickyNavLayout) hasViews.internalFindViewById(R.id.stickyNavLayout));
        // Layout ids and field names differ here: the header, tab strip and pager come from the
        // id_stickynavlayout ids, so renaming either side must keep this mapping.
        stockDetailHeaderView = ((KCStockDetailHeaderView) hasViews.internalFindViewById(R.id.id_stickynavlayout_topview));
        slidingTabs = ((TabLayout) hasViews.internalFindViewById(R.id.id_stickynavlayout_indicator));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.id_stickynavlayout_viewpager));
        SRTextView = ((TextView) hasViews.internalFindViewById(R.id.SRTextView));
        View view_back = hasViews.internalFindViewById(R.id.back);
        View view_search = hasViews.internalFindViewById(R.id.search);
        // Both listeners are attached only when their views exist, so a layout lacking back or
        // search just loses that click.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KCZXGDetailActivity_.this.back();
                }
            });
        }
        if (view_search!= null) {
            view_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KCZXGDetailActivity_.this.search();
                }
            });
        }
        // This runs after every field above is set and both listeners are in place.
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CODE_EXTRA)) {
                code = extras_.getString(CODE_EXTRA);
            }
            if (extras_.containsKey(STOCK_NAME_EXTRA)) {
                stockName = extras_.getString(STOCK_NAME_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                // type and pos are ints; either one stored as a String reads as 0 through getInt,
                // the same as an int 0 would.
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(POS_EXTRA)) {
                pos = extras_.getInt(POS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates the four extra fields from a later Intent; the bound views and initView are not
        // touched.
        injectExtras_();
    }

    /**
     * Callers return at once, and the base getDetailData runs later on a background thread, so any
     * view update it makes has to be posted back to the main thread.
     */
    @Override
    void getDetailData() {
        // A zero delay queues the task for immediate execution.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    KCZXGDetailActivity_.super.getDetailData();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, KCZXGDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), KCZXGDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), KCZXGDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result target order is support fragment, then platform fragment, then Activity
            // context. The support fragment branch drops lastOptions, and a non-Activity Context
            // gets no result.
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

        public IntentBuilder_ code(String code) {
            return super.extra(CODE_EXTRA, code);
        }

        public IntentBuilder_ stockName(String stockName) {
            return super.extra(STOCK_NAME_EXTRA, stockName);
        }

        public IntentBuilder_ type(int type) {
            // Stored as an int, matching the getInt read in injectExtras_.
            return super.extra(TYPE_EXTRA, type);
        }

        public IntentBuilder_ pos(int pos) {
            return super.extra(POS_EXTRA, pos);
        }
    }

}
