/*
 * Launches and sets up the AI stock product screen whose logic lives in ProductAIStockActivity.
 * Before the base onCreate runs, the launching Intent's six extras are copied into inherited
 * fields. Afterwards the layout is set, and the notifier callback onViewChanged binds fourteen
 * views, sends clicks on the stock analysis and stock trend views to gotoStockAnalysis() and
 * gotoStockTrend(), and then calls initView(). IntentBuilder_ is the matching writer: its setters
 * store values under the same key constants that injectExtras_ reads, so the two stay paired.
 */
package com.belderix.activity.v3.product;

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
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ProductAIStockActivity that injects its extras, sets
 * R.layout.activity_product_ai_stock and binds its views and listeners, then runs its @AfterViews
 * methods. Intents and the manifest name this class, not the base.
 */
public final class ProductAIStockActivity_
    extends ProductAIStockActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are part of the launch contract: IntentBuilder_ writes and injectExtras_ reads
     * these exact strings, so a caller that fills an Intent by hand must use them too.
     */
    public static final String ID_EXTRA = "id";
    public static final String OPERATE_TYPE_EXTRA = "operateType";
    public static final String CODE_EXTRA = "code";
    public static final String TITLE_EXTRA = "title";
    public static final String CUR_EXTRA = "cur";
    public static final String UPDOWN_EXTRA = "updown";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate directs registrations made in that
        // window to this instance; restoring the previous notifier before setContentView keeps the
        // swap from leaking into other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_product_ai_stock);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This runs before super.onCreate, so the base class's onCreate already sees the injected
        // fields.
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
        // The type field here is a TextView bound from the layout, while the operateType extra
        // holds the int passed at launch; the two are separate.
        type = ((TextView) hasViews.internalFindViewById(R.id.type));
        stockName = ((TextView) hasViews.internalFindViewById(R.id.stockName));
        stockCode = ((TextView) hasViews.internalFindViewById(R.id.stockCode));
        nowPrice = ((TextView) hasViews.internalFindViewById(R.id.nowPrice));
        riseRatio = ((TextView) hasViews.internalFindViewById(R.id.riseRatio));
        dateTitle = ((TextView) hasViews.internalFindViewById(R.id.dateTitle));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        goal = ((TextView) hasViews.internalFindViewById(R.id.goal));
        stopLoss = ((TextView) hasViews.internalFindViewById(R.id.stopLoss));
        involve = ((TextView) hasViews.internalFindViewById(R.id.involve));
        reason = ((TextView) hasViews.internalFindViewById(R.id.reason));
        typeContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.typeContainer));
        belderix_titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        // The two clickable views are looked up into locals; only their listeners keep a
        // reference, so they are not available as fields.
        View view_gotoStockAnalysis = hasViews.internalFindViewById(R.id.gotoStockAnalysis);
        View view_gotoStockTrend = hasViews.internalFindViewById(R.id.gotoStockTrend);
        // A missing id gives null and simply leaves that click unhandled rather than failing.
        if (view_gotoStockAnalysis!= null) {
            view_gotoStockAnalysis.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductAIStockActivity_.this.gotoStockAnalysis();
                }
            });
        }
        if (view_gotoStockTrend!= null) {
            view_gotoStockTrend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductAIStockActivity_.this.gotoStockTrend();
                }
            });
        }
        // This is called only after all fourteen fields are assigned and both listeners are set.
        initView();
    }

    private void injectExtras_() {
        // With no extras at all, getExtras returns null and every field keeps the value the base
        // class gave it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(OPERATE_TYPE_EXTRA)) {
                // operateType is read as an int; if a caller stored it as a String, say "1",
                // getInt returns 0 instead.
                operateType = extras_.getInt(OPERATE_TYPE_EXTRA);
            }
            if (extras_.containsKey(CODE_EXTRA)) {
                code = extras_.getString(CODE_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(CUR_EXTRA)) {
                cur = extras_.getString(CUR_EXTRA);
            }
            if (extras_.containsKey(UPDOWN_EXTRA)) {
                // cur and updown are read as Strings; a number stored with an int or double
                // putExtra reads back as null through getString.
                updown = extras_.getString(UPDOWN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the injected fields matching an Intent set after creation; the views and what they
        // show are not updated here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProductAIStockActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ProductAIStockActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProductAIStockActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment that built the Intent gets the result when there is one; otherwise an
            // Activity context does. lastOptions is passed on every branch except the support
            // fragment one.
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
                        // A plain Context has no way to receive a result, so requestCode is
                        // ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public IntentBuilder_ operateType(int operateType) {
            return super.extra(OPERATE_TYPE_EXTRA, operateType);
        }

        public IntentBuilder_ code(String code) {
            return super.extra(CODE_EXTRA, code);
        }

        public IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public IntentBuilder_ cur(String cur) {
            return super.extra(CUR_EXTRA, cur);
        }

        public IntentBuilder_ updown(String updown) {
            return super.extra(UPDOWN_EXTRA, updown);
        }
    }

}
