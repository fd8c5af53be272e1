/*
 * Shows a recommended stock's detail. The sid, stockName and stockCode extras are copied into
 * inherited fields before the base onCreate, and again whenever setIntent replaces the Intent.
 * Setting the layout after the base onCreate notifies onViewChanged. That method binds the header,
 * the concept-theme module and its recycler, the price and notice texts, the bottom tab and the
 * scroll view, routes five clickable views to one onClick(View), and then calls initViews.
 * IntentBuilder_ writes the three extras under the same keys and starts the screen from a context,
 * a framework fragment or a support fragment.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.ConceptThemeModuleView;
import com.belderix.view.RecommendStockDetailHeaderView;
import com.belderix.view.v3.TitleBarV3_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ProductStockDetailActivity that injects its extras, sets
 * R.layout.activity_product_stock_detail and binds its views and listeners, then runs its
 * @AfterViews methods. Intents and the manifest name this class, not the base.
 */
public final class ProductStockDetailActivity_
    extends ProductStockDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match on both the IntentBuilder_ setters and injectExtras_; a key written
     * under any other name is never read.
     */
    public static final String SID_EXTRA = "sid";
    public static final String STOCK_NAME_EXTRA = "stockName";
    public static final String STOCK_CODE_EXTRA = "stockCode";
    /**
     * This notifier belongs to the instance and is fired from setContentView, so binding does not
     * depend on the static notifier after onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap directs init_'s listener registration to this instance's notifier. The previous
        // notifier is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected here, before super.onCreate, so sid, stockName and stockCode are
        // already set when the base class starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes after the base onCreate, so binding and initViews follow it. Any extra
        // setContentView call repeats both.
        setContentView(R.layout.activity_product_stock_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return lets each assignment below pick its type; a view of another class at
        // an id throws ClassCastException there.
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
        // Missing ids leave their fields null. Only the five clickable views are null-checked,
        // because they alone get listeners.
        titleBar = ((TitleBarV3_) hasViews.internalFindViewById(R.id.titleBar));
        headerView = ((RecommendStockDetailHeaderView) hasViews.internalFindViewById(R.id.headerView));
        conceptThemeModuleView = ((ConceptThemeModuleView) hasViews.internalFindViewById(R.id.conceptThemeModuleView));
        themeHighlightsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.themeHighlightsRecyclerView));
        conceptThemeTitle = ((TextView) hasViews.internalFindViewById(R.id.conceptThemeTitle));
        alertPrice = ((TextView) hasViews.internalFindViewById(R.id.alertPrice));
        expectPrice = ((TextView) hasViews.internalFindViewById(R.id.expectPrice));
        recommendPrice = ((TextView) hasViews.internalFindViewById(R.id.recommendPrice));
        noticeContent = ((TextView) hasViews.internalFindViewById(R.id.noticeContent));
        showAll = ((TextView) hasViews.internalFindViewById(R.id.showAll));
        goStockAnalysis = ((TextView) hasViews.internalFindViewById(R.id.goStockAnalysis));
        goStockDetail = ((TextView) hasViews.internalFindViewById(R.id.goStockDetail));
        stockInOutTime = ((TextView) hasViews.internalFindViewById(R.id.stockInOutTime));
        bottomTab = ((LinearLayout) hasViews.internalFindViewById(R.id.bottomTab));
        nestedScroll = ((NestedScrollView) hasViews.internalFindViewById(R.id.nestedScroll));
        // These two views are looked up only to attach clicks and are not kept as fields.
        View view_goZBTDWebActivity = hasViews.internalFindViewById(R.id.goZBTDWebActivity);
        View view_goThemeDetail = hasViews.internalFindViewById(R.id.goThemeDetail);
        // onClick's ids are wired here by the names its switch tests, in switch order. The extra
        // raw id 2131297505 in its annotation matches no switch case, so it is left unwired.
        if (showAll!= null) {
            showAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // All five listeners pass the clicked view to the same onClick, which has to
                    // tell them apart by the view's id.
                    ProductStockDetailActivity_.this.onClick(view);
                }
            });
        }
        if (goStockDetail!= null) {
            goStockDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductStockDetailActivity_.this.onClick(view);
                }
            });
        }
        if (goStockAnalysis!= null) {
            goStockAnalysis.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductStockDetailActivity_.this.onClick(view);
                }
            });
        }
        if (view_goZBTDWebActivity!= null) {
            view_goZBTDWebActivity.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductStockDetailActivity_.this.onClick(view);
                }
            });
        }
        if (view_goThemeDetail!= null) {
            view_goThemeDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductStockDetailActivity_.this.onClick(view);
                }
            });
        }
        // initViews runs after every field above is assigned and must cope with null for ids
        // absent from the layout.
        initViews();
    }

    private void injectExtras_() {
        // When the Intent has no extras, all three fields keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A field changes only when its key is present. Calling this again through setIntent
            // keeps the old stockName if the new Intent carries only sid.
            if (extras_.containsKey(SID_EXTRA)) {
                // Bundle.getString returns null when the key holds a non-String value, so a sid
                // stored as a long would read back as null.
                sid = extras_.getString(SID_EXTRA);
            }
            if (extras_.containsKey(STOCK_NAME_EXTRA)) {
                stockName = extras_.getString(STOCK_NAME_EXTRA);
            }
            if (extras_.containsKey(STOCK_CODE_EXTRA)) {
                stockCode = extras_.getString(STOCK_CODE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed here. Views are not rebound and initViews is not rerun, so
        // a screen reused with a new Intent keeps showing what initViews drew for the old one.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProductStockDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity at construction time becomes the builder's context, so the
            // fragment should be attached by then.
            super(fragment.getActivity(), ProductStockDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProductStockDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment that created the builder gets the result, with the support fragment
            // checked first. That path passes no options bundle.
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
                        // A non-Activity context cannot receive results, so the request code is
                        // dropped and the activity starts normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes its value under the key that injectExtras_ reads and returns the
         * builder for chaining, as in intent(ctx).sid(s).stockCode(c).
         */
        public IntentBuilder_ sid(String sid) {
            return super.extra(SID_EXTRA, sid);
        }

        public IntentBuilder_ stockName(String stockName) {
            return super.extra(STOCK_NAME_EXTRA, stockName);
        }

        public IntentBuilder_ stockCode(String stockCode) {
            return super.extra(STOCK_CODE_EXTRA, stockCode);
        }
    }

}
