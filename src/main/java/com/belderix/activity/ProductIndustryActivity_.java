/*
 * Creates the industry product activity that intents name. Before the base onCreate, injectExtras_
 * copies up to nine extras (entity, codes, sub-industry list, ints, id, flag, name) into base
 * fields. Loading product_industry1 then fires onViewChanged, which binds the charts, text views,
 * radio buttons and lists, wires four click targets and calls initViews. IntentBuilder_ offers one
 * setter per extra with the same key constants, and setIntent reruns the injection when the intent
 * changes.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.Top7IndustryEntity;
import com.belderix.receiver.AutoScrollRecyclerView;
import com.belderix.view.DashLineView;
import com.belderix.view.IndustryFklh1CompareView;
import com.belderix.view.IndustryFklh2CompareView;
import com.belderix.view.IndustryFklhCompareView;
import com.belderix.view.ProductCompareView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.StockPoolListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclass of ProductIndustryActivity that injects its extras, sets R.layout.product_industry1 and
 * binds its views and listeners, then runs its @AfterViews methods. Intents and the manifest name
 * this class, not the base.
 */
public final class ProductIndustryActivity_
    extends ProductIndustryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and the builder setters. Changing one string changes both
     * sides, but intents built elsewhere with the old literal would stop matching.
     */
    public static final String DATA_EXTRA = "data";
    public static final String INDUSTRY_CODE_EXTRA = "industryCode";
    public static final String CHILD_INDUSTRY_EXTRA = "childIndustry";
    public static final String TYPE_EXTRA = "type";
    public static final String POSITION_EXTRA = "position";
    /**
     * A separate key from "position"; pos and position are read into different fields.
     */
    public static final String POS_EXTRA = "pos";
    public static final String PID_EXTRA = "pid";
    public static final String IS_SHOW_SUB_INDUSTRY_EXTRA = "isShowSubIndustry";
    public static final String PRODUCT_NAME_EXTRA = "productName";
    /**
     * Notifier fired by each setContentView overload; init_ registers this activity on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s registration go to this instance's notifier and lets extras land
        // before the base onCreate; the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last so onViewChanged and initViews run after the base onCreate, with all extras
        // already in place.
        setContentView(R.layout.product_industry1);
    }

    /**
     * Registration comes before injection, and both come before the base onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Used by onViewChanged through HasViews to find each view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Every layout change reruns the full binding, the listener wiring and initViews.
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
     * Binding order is fields first, then listeners, then initViews, so initViews can use every
     * field and the click handlers are in place.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        compareView = ((ProductCompareView) hasViews.internalFindViewById(R.id.compareView));
        tvIncreasesProbability = ((TextView) hasViews.internalFindViewById(R.id.tvIncreasesProbability));
        tvIncreasesFirst = ((TextView) hasViews.internalFindViewById(R.id.tvIncreasesFirst));
        tvIncreasesSec = ((TextView) hasViews.internalFindViewById(R.id.tvIncreasesSec));
        tvIncreasesThird = ((TextView) hasViews.internalFindViewById(R.id.tvIncreasesThird));
        tvMonth = ((TextView) hasViews.internalFindViewById(R.id.tvMonth));
        tvMonth2 = ((TextView) hasViews.internalFindViewById(R.id.tvMonth2));
        tvMonth3 = ((TextView) hasViews.internalFindViewById(R.id.tvMonth3));
        tvDecreasesProbability = ((TextView) hasViews.internalFindViewById(R.id.tvDecreasesProbability));
        tvRiseLead = ((TextView) hasViews.internalFindViewById(R.id.tvRiseLead));
        tvDataMin = ((TextView) hasViews.internalFindViewById(R.id.tvDataMin));
        rg = ((RadioGroup) hasViews.internalFindViewById(R.id.rg));
        tvRiserobability = ((TextView) hasViews.internalFindViewById(R.id.tvRiserobability));
        tvRiseMostMonth = ((TextView) hasViews.internalFindViewById(R.id.tvRiseMostMonth));
        firstTitle = ((TextView) hasViews.internalFindViewById(R.id.firstTitle));
        compareTitle = ((TextView) hasViews.internalFindViewById(R.id.compareTitle));
        stockPoolTitle = ((TextView) hasViews.internalFindViewById(R.id.stockPoolTitle));
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        // The three bar charts use three different view classes, so each id must hold its matching
        // type or the cast throws ClassCastException.
        barView = ((IndustryFklh2CompareView) hasViews.internalFindViewById(R.id.barView));
        barView1 = ((IndustryFklhCompareView) hasViews.internalFindViewById(R.id.barView1));
        barView2 = ((IndustryFklh1CompareView) hasViews.internalFindViewById(R.id.barView2));
        recyclerMessage = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerMessage));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        title1 = ((TextView) hasViews.internalFindViewById(R.id.title1));
        title2 = ((TextView) hasViews.internalFindViewById(R.id.title2));
        dashLineView = ((DashLineView) hasViews.internalFindViewById(R.id.dashLineView));
        dashLineView1 = ((DashLineView) hasViews.internalFindViewById(R.id.dashLineView1));
        dashLineView2 = ((DashLineView) hasViews.internalFindViewById(R.id.dashLineView2));
        // back and titleTv come from the shared title bar ids view_titleBar_left and
        // view_titlebar_title, not from ids named after the fields.
        back = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_left));
        titleTv = ((TextView) hasViews.internalFindViewById(R.id.view_titlebar_title));
        stockPoolListView = ((StockPoolListView) hasViews.internalFindViewById(R.id.stockPoolListView));
        industryList = ((RelativeLayout) hasViews.internalFindViewById(R.id.industryList));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        recyclerView = ((AutoScrollRecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        rb01 = ((RadioButton) hasViews.internalFindViewById(R.id.rb01));
        rb02 = ((RadioButton) hasViews.internalFindViewById(R.id.rb02));
        rb03 = ((RadioButton) hasViews.internalFindViewById(R.id.rb03));
        rb04 = ((RadioButton) hasViews.internalFindViewById(R.id.rb04));
        rb05 = ((RadioButton) hasViews.internalFindViewById(R.id.rb05));
        rb06 = ((RadioButton) hasViews.internalFindViewById(R.id.rb06));
        rb07 = ((RadioButton) hasViews.internalFindViewById(R.id.rb07));
        // Kept in a local because only its click listener is needed, not a field.
        View view_goZBTDWebActivity = hasViews.internalFindViewById(R.id.goZBTDWebActivity);
        // Each listener is set only when its view exists, so a layout without that id skips the
        // handler instead of throwing NullPointerException.
        if (industryList!= null) {
            industryList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Calls the base method industryList(), which shares its name with the field
                    // checked above.
                    ProductIndustryActivity_.this.industryList();
                }
            });
        }
        if (titleTv!= null) {
            titleTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductIndustryActivity_.this.view_titlebar_title();
                }
            });
        }
        if (back!= null) {
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductIndustryActivity_.this.view_titleBar_left();
                }
            });
        }
        if (view_goZBTDWebActivity!= null) {
            view_goZBTDWebActivity.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProductIndustryActivity_.this.goZBTDWebActivity();
                }
            });
        }
        initViews();
    }

    /**
     * Each key is copied only if present, so absent extras keep the field's current value. For
     * example, an intent with only type=2 sets type and leaves pid and productName untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATA_EXTRA)) {
                // Deserialised from the Bundle and cast; a value of another Serializable type
                // under "data" throws ClassCastException here.
                data = ((Top7IndustryEntity) extras_.getSerializable(DATA_EXTRA));
            }
            if (extras_.containsKey(INDUSTRY_CODE_EXTRA)) {
                industryCode = extras_.getString(INDUSTRY_CODE_EXTRA);
            }
            if (extras_.containsKey(CHILD_INDUSTRY_EXTRA)) {
                // Unchecked cast: only the outer object is checked as ArrayList at runtime, and
                // element types are not checked until the maps are used.
                childIndustry = ((ArrayList<HashMap<String, String>>) extras_.getSerializable(CHILD_INDUSTRY_EXTRA));
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                // getInt returns 0 when the key holds a non-int value, since Bundle logs and falls
                // back to the default; the builder's int setters store ints, so the types match.
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                position = extras_.getInt(POSITION_EXTRA);
            }
            if (extras_.containsKey(POS_EXTRA)) {
                pos = extras_.getInt(POS_EXTRA);
            }
            if (extras_.containsKey(PID_EXTRA)) {
                // Read as a long to match the builder's pid(long); an Integer put under "pid" by
                // other code reads back as 0.
                pid = extras_.getLong(PID_EXTRA);
            }
            if (extras_.containsKey(IS_SHOW_SUB_INDUSTRY_EXTRA)) {
                isShowSubIndustry = extras_.getBoolean(IS_SHOW_SUB_INDUSTRY_EXTRA);
            }
            if (extras_.containsKey(PRODUCT_NAME_EXTRA)) {
                productName = extras_.getString(PRODUCT_NAME_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent re-reads the extras into the fields but does not rebind views or call
     * initViews, so views already set up from the old values are not redrawn by this.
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
            super(context, ProductIndustryActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(); keeping the fragment makes it the
         * receiver of the result.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ProductIndustryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProductIndustryActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter: the support fragment first, then the platform fragment, then an
         * Activity context through ActivityCompat. A bare Context comes last; it cannot return a
         * result and so starts without requestCode. The support path passes no lastOptions.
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
            // Wraps the same context for calls after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Top7IndustryEntity is put as a Serializable, matching the getSerializable read in
         * injectExtras_.
         */
        public IntentBuilder_ data(Top7IndustryEntity data) {
            return super.extra(DATA_EXTRA, data);
        }

        public IntentBuilder_ industryCode(String industryCode) {
            return super.extra(INDUSTRY_CODE_EXTRA, industryCode);
        }

        /**
         * Written under the same key as the unchecked read in injectExtras_, so when built through
         * this setter the runtime list holds HashMap<String, String> entries.
         */
        public IntentBuilder_ childIndustry(ArrayList<HashMap<String, String>> childIndustry) {
            return super.extra(CHILD_INDUSTRY_EXTRA, childIndustry);
        }

        public IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public IntentBuilder_ position(int position) {
            return super.extra(POSITION_EXTRA, position);
        }

        /**
         * pos and position are distinct extras; setting one does not set the other.
         */
        public IntentBuilder_ pos(int pos) {
            return super.extra(POS_EXTRA, pos);
        }

        /**
         * Put as a long, so injectExtras_ reads it back with getLong.
         */
        public IntentBuilder_ pid(long pid) {
            return super.extra(PID_EXTRA, pid);
        }

        /**
         * An absent flag leaves isShowSubIndustry at its current value rather than forcing it to
         * false.
         */
        public IntentBuilder_ isShowSubIndustry(boolean isShowSubIndustry) {
            return super.extra(IS_SHOW_SUB_INDUSTRY_EXTRA, isShowSubIndustry);
        }

        public IntentBuilder_ productName(String productName) {
            return super.extra(PRODUCT_NAME_EXTRA, productName);
        }
    }

}
