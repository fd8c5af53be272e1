/*
 * Extends KCStockLineActivity and fills its fields from the launching Intent and from the inflated
 * layout. onCreate copies Intent extras into the parent's fields before the parent's own onCreate
 * runs. It then sets the layout, which fires onViewChanged. That callback looks up each view by
 * id, wires the close button and calls initViews. IntentBuilder_ writes extras under the same key
 * constants that injectExtras_ reads. It then starts the activity from a Context, a platform
 * Fragment or a support Fragment.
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
import com.belderix.view.v3.KCMLineView;
import com.belderix.view.v3.KlineView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KCStockLineActivity_
    extends KCStockLineActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_, so a value only
     * reaches the activity when both sides use the same constant.
     */
    public final static String IS_RIGHT_EXTRA = "isRight";
    public final static String K_BOTTOM_TYPE_EXTRA = "kBottomType";
    public final static String ACTIVITY_TYPE_EXTRA = "activityType";
    public final static String CODE_EXTRA = "code";
    public final static String CURRENT_CHART_EXTRA = "currentChart";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one, so that the registration in init_
        // lands in onViewChangedNotifier_; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the injected extras are already in the fields when
        // the parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Our setContentView override calls notifyViewChanged, which runs onViewChanged and binds
        // the views from this layout.
        setContentView(R.layout.kc_stock_line_activity);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view whose type does not match its field fails with
        // ClassCastException at the assignment in onViewChanged, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Because of the swap in onCreate, this registers with onViewChangedNotifier_ rather than
        // with any other instance's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so the fields are bound again from the new layout
        // whenever the content is replaced.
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

    public static KCStockLineActivity_ .IntentBuilder_ intent(Context context) {
        return (new KCStockLineActivity_ .IntentBuilder_(context));
    }

    public static KCStockLineActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return (new KCStockLineActivity_ .IntentBuilder_(fragment));
    }

    public static KCStockLineActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return (new KCStockLineActivity_ .IntentBuilder_(supportFragment));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field gets null when its id is not in the current layout, because findViewById returns
        // null for a missing id.
        stockName = hasViews.internalFindViewById(R.id.stockName);
        stockCode = hasViews.internalFindViewById(R.id.stockCode);
        time = hasViews.internalFindViewById(R.id.time);
        amount = hasViews.internalFindViewById(R.id.amount);
        changRate = hasViews.internalFindViewById(R.id.changRate);
        cur = hasViews.internalFindViewById(R.id.cur);
        baseView = hasViews.internalFindViewById(R.id.baseView);
        tabIndicatorView = hasViews.internalFindViewById(R.id.indicatorView);
        cursorView = hasViews.internalFindViewById(R.id.cursorView);
        cursorTime = hasViews.internalFindViewById(R.id.cursorTime);
        cursorOpen = hasViews.internalFindViewById(R.id.cursorOpen);
        cursorHigh = hasViews.internalFindViewById(R.id.cursorHigh);
        cursorLow = hasViews.internalFindViewById(R.id.cursorLow);
        cursorClose = hasViews.internalFindViewById(R.id.cursorClose);
        cursorChangeRate = hasViews.internalFindViewById(R.id.cursorChangeRate);
        mLineView = hasViews.internalFindViewById(R.id.mLineView);
        kLineView = hasViews.internalFindViewById(R.id.kLineView);
        buySellContainer = hasViews.internalFindViewById(R.id.buySellContainer);
        buyPrice1 = hasViews.internalFindViewById(R.id.buyPrice1);
        buyPrice2 = hasViews.internalFindViewById(R.id.buyPrice2);
        buyPrice3 = hasViews.internalFindViewById(R.id.buyPrice3);
        buyPrice4 = hasViews.internalFindViewById(R.id.buyPrice4);
        buyPrice5 = hasViews.internalFindViewById(R.id.buyPrice5);
        buyVolume1 = hasViews.internalFindViewById(R.id.buyVolume1);
        buyVolume2 = hasViews.internalFindViewById(R.id.buyVolume2);
        buyVolume3 = hasViews.internalFindViewById(R.id.buyVolume3);
        buyVolume4 = hasViews.internalFindViewById(R.id.buyVolume4);
        buyVolume5 = hasViews.internalFindViewById(R.id.buyVolume5);
        sellPrice1 = hasViews.internalFindViewById(R.id.sellPrice1);
        sellPrice2 = hasViews.internalFindViewById(R.id.sellPrice2);
        sellPrice3 = hasViews.internalFindViewById(R.id.sellPrice3);
        sellPrice4 = hasViews.internalFindViewById(R.id.sellPrice4);
        sellPrice5 = hasViews.internalFindViewById(R.id.sellPrice5);
        sellVolume1 = hasViews.internalFindViewById(R.id.sellVolume1);
        sellVolume2 = hasViews.internalFindViewById(R.id.sellVolume2);
        sellVolume3 = hasViews.internalFindViewById(R.id.sellVolume3);
        sellVolume4 = hasViews.internalFindViewById(R.id.sellVolume4);
        sellVolume5 = hasViews.internalFindViewById(R.id.sellVolume5);
        rgRight = hasViews.internalFindViewById(R.id.rgRight);
        rgVolume = hasViews.internalFindViewById(R.id.rgVolume);
        rbRightNo = hasViews.internalFindViewById(R.id.rbRightNo);
        rbRightYes = hasViews.internalFindViewById(R.id.rbRightYes);
        rbCJL = hasViews.internalFindViewById(R.id.rbCJL);
        rbMACD = hasViews.internalFindViewById(R.id.rbMACD);
        rbKDJ = hasViews.internalFindViewById(R.id.rbKDJ);
        kLineTypeView = hasViews.internalFindViewById(R.id.kLineTypeView);
        // The close listener is attached only when the layout contains that id; otherwise close()
        // is never triggered from here.
        View view_close = hasViews.internalFindViewById(R.id.close);
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KCStockLineActivity_.this.close();
                }

            }
            );
        }
        // Called last so that initViews sees every field bound above.
        initViews();
    }

    private void injectExtras_() {
        // getExtras returns null when the Intent carries no extras, so in that case every field
        // keeps its default.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only keys that are present overwrite a field; a missing key leaves the field's
            // current value unchanged.
            if (extras_.containsKey(CODE_EXTRA)) {
                code = extras_.getString(CODE_EXTRA);
            }
            if (extras_.containsKey(CURRENT_CHART_EXTRA)) {
                currentChart = extras_.getInt(CURRENT_CHART_EXTRA);
            }
            if (extras_.containsKey(ACTIVITY_TYPE_EXTRA)) {
                activityType = extras_.getInt(ACTIVITY_TYPE_EXTRA);
            }
            if (extras_.containsKey(IS_RIGHT_EXTRA)) {
                isRight = extras_.getBoolean(IS_RIGHT_EXTRA);
            }
            if (extras_.containsKey(K_BOTTOM_TYPE_EXTRA)) {
                kBottomType = extras_.getInt(K_BOTTOM_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The extras are injected again so that the fields follow the new Intent; a field whose
        // key is absent from the new Intent keeps its value from the earlier one.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<KCStockLineActivity_ .IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * neither is set when a Context was passed.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, KCStockLineActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), KCStockLineActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), KCStockLineActivity_.class);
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
                        // A non-Activity context cannot receive a result, so requestCode is not
                        // passed here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining and stores its value under the key that
         * injectExtras_ later reads.
         */
        public KCStockLineActivity_ .IntentBuilder_ code(String code) {
            return super.extra(CODE_EXTRA, code);
        }

        public KCStockLineActivity_ .IntentBuilder_ currentChart(int currentChart) {
            return super.extra(CURRENT_CHART_EXTRA, currentChart);
        }

        public KCStockLineActivity_ .IntentBuilder_ activityType(int activityType) {
            return super.extra(ACTIVITY_TYPE_EXTRA, activityType);
        }

        public KCStockLineActivity_ .IntentBuilder_ isRight(boolean isRight) {
            return super.extra(IS_RIGHT_EXTRA, isRight);
        }

        public KCStockLineActivity_ .IntentBuilder_ kBottomType(int kBottomType) {
            return super.extra(K_BOTTOM_TYPE_EXTRA, kBottomType);
        }

    }

}
