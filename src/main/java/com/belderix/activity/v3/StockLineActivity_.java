/*
 * Extends StockLineActivity to bind its views, copy launch extras into its inherited fields, and
 * offer a fluent builder for starting it. onCreate makes this instance's notifier current,
 * registers the activity on it and reads extras, all before the parent's onCreate runs. It then
 * restores the previous notifier and sets the layout. Every setContentView overload notifies
 * listeners, which runs onViewChanged: it looks up each view, wires the close button and finally
 * calls initViews. Callers build intents with intent(...) and setters that write the same keys
 * injectExtras_ reads.
 */
package com.belderix.activity.v3;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TabIndicatorViewV2;
import com.belderix.view.v3.KlineView;
import com.belderix.view.v3.MLineView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockLineActivity_
    extends StockLineActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys; their values match the literal keys used by injectExtras_ and the builder
     * setters, so all three must change together.
     */
    public final static String CODE_EXTRA = "code";
    public final static String CURRENT_CHART_EXTRA = "currentChart";
    public final static String ACTIVITY_TYPE_EXTRA = "activityType";
    public final static String IS_RIGHT_EXTRA = "isRight";
    public final static String K_BOTTOM_TYPE_EXTRA = "kBottomType";
    /**
     * Per-instance notifier that holds the listeners registered while it is the current notifier
     * during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier first lets registerOnViewChangedListener in init_ attach this
        // activity to it, and extras are injected before super.onCreate so the parent's onCreate
        // already sees code, currentChart and the other fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before, so later registrations elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; the overridden setContentView fires notifyViewChanged, which
        // drives onViewChanged and initViews.
        setContentView(R.layout.stock_line_activity);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through HasViews; findViewById yields null when the id is
        // not in the current content view.
        return super.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload calls super first so the new views exist before listeners are told to look
     * them up.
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

    /**
     * The Fragment variants remember the fragment so startForResult can deliver the result to it
     * instead of to the hosting activity.
     */
    public static StockLineActivity_.IntentBuilder_ intent(Context context) {
        return new StockLineActivity_.IntentBuilder_(context);
    }

    public static StockLineActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new StockLineActivity_.IntentBuilder_(fragment);
    }

    public static StockLineActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StockLineActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves a field null, and a view of a different class than the cast throws
        // ClassCastException here.
        stockName = ((TextView) hasViews.internalFindViewById(R.id.stockName));
        stockCode = ((TextView) hasViews.internalFindViewById(R.id.stockCode));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        amount = ((TextView) hasViews.internalFindViewById(R.id.amount));
        changRate = ((TextView) hasViews.internalFindViewById(R.id.changRate));
        cur = ((TextView) hasViews.internalFindViewById(R.id.cur));
        baseView = ((RelativeLayout) hasViews.internalFindViewById(R.id.baseView));
        tabIndicatorView = ((TabIndicatorViewV2) hasViews.internalFindViewById(R.id.indicatorView));
        cursorView = ((LinearLayout) hasViews.internalFindViewById(R.id.cursorView));
        cursorTime = ((TextView) hasViews.internalFindViewById(R.id.cursorTime));
        cursorOpen = ((TextView) hasViews.internalFindViewById(R.id.cursorOpen));
        cursorHigh = ((TextView) hasViews.internalFindViewById(R.id.cursorHigh));
        cursorLow = ((TextView) hasViews.internalFindViewById(R.id.cursorLow));
        cursorClose = ((TextView) hasViews.internalFindViewById(R.id.cursorClose));
        cursorChangeRate = ((TextView) hasViews.internalFindViewById(R.id.cursorChangeRate));
        mLineView = ((MLineView) hasViews.internalFindViewById(R.id.mLineView));
        kLineView = ((KlineView) hasViews.internalFindViewById(R.id.kLineView));
        buySellContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.buySellContainer));
        buyPrice1 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice1));
        buyPrice2 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice2));
        buyPrice3 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice3));
        buyPrice4 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice4));
        buyPrice5 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice5));
        buyVolume1 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume1));
        buyVolume2 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume2));
        buyVolume3 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume3));
        buyVolume4 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume4));
        buyVolume5 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume5));
        sellPrice1 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice1));
        sellPrice2 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice2));
        sellPrice3 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice3));
        sellPrice4 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice4));
        sellPrice5 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice5));
        sellVolume1 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume1));
        sellVolume2 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume2));
        sellVolume3 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume3));
        sellVolume4 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume4));
        sellVolume5 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume5));
        rgRight = ((RadioGroup) hasViews.internalFindViewById(R.id.rgRight));
        rgVolume = ((RadioGroup) hasViews.internalFindViewById(R.id.rgVolume));
        rbRightNo = ((RadioButton) hasViews.internalFindViewById(R.id.rbRightNo));
        rbRightYes = ((RadioButton) hasViews.internalFindViewById(R.id.rbRightYes));
        rbCJL = ((RadioButton) hasViews.internalFindViewById(R.id.rbCJL));
        rbMACD = ((RadioButton) hasViews.internalFindViewById(R.id.rbMACD));
        rbKDJ = ((RadioButton) hasViews.internalFindViewById(R.id.rbKDJ));
        kLineTypeView = ((LinearLayout) hasViews.internalFindViewById(R.id.kLineTypeView));
        View view_close = hasViews.internalFindViewById(R.id.close);
        // The click handler is attached only when the layout contains R.id.close.
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockLineActivity_.this.close();
                }

            }
            );
        }
        // Called last so initViews can rely on every field above already being assigned.
        initViews();
    }

    /**
     * Only keys present in the bundle overwrite fields; absent keys, or a null bundle, leave each
     * field at its current value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("code")) {
                code = extras_.getString("code");
            }
            if (extras_.containsKey("currentChart")) {
                currentChart = extras_.getInt("currentChart");
            }
            if (extras_.containsKey("activityType")) {
                activityType = extras_.getInt("activityType");
            }
            if (extras_.containsKey("isRight")) {
                isRight = extras_.getBoolean("isRight");
            }
            if (extras_.containsKey("kBottomType")) {
                kBottomType = extras_.getInt("kBottomType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so fields follow the new intent; keys missing from it keep the values
        // from the previous intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StockLineActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor was used; a Context-built
         * builder leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StockLineActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context for building the intent.
            super(fragment.getActivity(), StockLineActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StockLineActivity_.class);
            fragmentSupport_ = fragment;
        }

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
         * Each setter stores its value under the key injectExtras_ reads; for example
         * intent(ctx).code("A").isRight(true) yields extras code="A" and isRight=true, and the
         * other fields keep their defaults.
         */
        public StockLineActivity_.IntentBuilder_ code(String code) {
            return super.extra("code", code);
        }

        public StockLineActivity_.IntentBuilder_ currentChart(int currentChart) {
            return super.extra("currentChart", currentChart);
        }

        public StockLineActivity_.IntentBuilder_ activityType(int activityType) {
            return super.extra("activityType", activityType);
        }

        public StockLineActivity_.IntentBuilder_ isRight(boolean isRight) {
            return super.extra("isRight", isRight);
        }

        public StockLineActivity_.IntentBuilder_ kBottomType(int kBottomType) {
            return super.extra("kBottomType", kBottomType);
        }

    }

}
