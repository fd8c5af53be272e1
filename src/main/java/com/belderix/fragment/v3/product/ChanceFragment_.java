/*
 * Wraps ChanceFragment to bind its arguments, views and click handlers through the
 * AndroidAnnotations notifier API. In onCreate it makes its own notifier current, registers itself
 * as listener and copies Bundle arguments into the inherited fields before the superclass onCreate
 * runs. onCreateView keeps the root view, and onViewCreated fires the notifier. That calls
 * onViewChanged, which looks up the inherited view fields, attaches listeners that delegate to
 * superclass methods and ends with initViews. onDestroyView clears those references, and the
 * nested builder writes the same argument keys that onCreate reads back.
 */
package com.belderix.fragment.v3.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ProductInfo;
import com.belderix.prodcut.FirstTitleView;
import com.belderix.view.BorderTextView;
import com.belderix.view.MarketAnalysisView;
import com.belderix.view.ProductCompareView;
import com.belderix.view.ProductLineChart;
import com.belderix.view.ProductScrollBarView;
import com.belderix.view.ProfitRankingTenView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.TabIndicatorViewV2;
import com.belderix.view.marquee.MarqueeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChanceFragment_
    extends ChanceFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by the builder methods, which write them, and injectFragmentArguments_,
     * which reads them; both sides must use the same constant or the value is silently dropped.
     */
    public final static String IS_SHOW_LIMIT_UP_ARG = "isShowLimitUp";
    public final static String PID_ARG = "pid";
    public final static String PRODUCT_INFO_ARG = "productInfo";
    /**
     * Root of the inflated hierarchy; it is null before onCreateView and again after
     * onDestroyView, and every view lookup goes through it.
     */
    private View contentView_;
    /**
     * Per-instance notifier: init_ registers this fragment on it during onCreate, and
     * onViewCreated fires it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the one it
        // displaced, so the registration inside init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so pid, productInfo and isShowLimitUp already hold their
        // argument values when the superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the displaced notifier so later registrations elsewhere are not captured by
        // this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Outside the window between onCreateView and onDestroyView there is no hierarchy, so
        // every lookup yields null; onViewChanged then leaves fields null and skips their
        // listeners.
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast to the caller's type; a layout view whose class does not match the field
        // type surfaces as a ClassCastException at the assignment in onViewChanged.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; only when it returns null is
        // product_fragment_chance inflated, with attachToRoot false because the fragment framework
        // attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.product_fragment_chance, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view lets the destroyed hierarchy be collected while
        // the fragment instance itself stays alive, for example on the back stack.
        contentView_ = null;
        this.noticeMarqueeView = null;
        this.productLineChart = null;
        this.hotStockMarqueeView = null;
        this.chartTitle1 = null;
        this.chartTitle2 = null;
        this.chartTitle3 = null;
        this.title3 = null;
        this.title4 = null;
        this.productScrollBarView1 = null;
        this.productScrollBarView2 = null;
        this.marketAnalysisView = null;
        this.risePlateContainer = null;
        this.eventContainer = null;
        this.industryStock = null;
        this.eventStock = null;
        this.autoLlContainer = null;
        this.selfLlContainer = null;
        this.hotList = null;
        this.limitUpTitle = null;
        this.indicatorView = null;
        this.industryTab = null;
        this.profitTab = null;
        this.compareTab = null;
        this.compareView = null;
        this.overallTitle = null;
        this.overallDesc = null;
        this.goOverallData = null;
        this.profitTitle = null;
        this.showMoreIndustry = null;
        this.profitRankingTenView = null;
        this.scrollView = null;
        this.industryItemMock2 = null;
        this.industryItemMock3 = null;
        this.riskTipView = null;
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, which onCreate guarantees by
     * wrapping this call in replaceNotifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated so the superclass finishes its own setup first; this
        // call is what drives onViewChanged and, through it, initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments, e.g.
     * builder().pid(42L).isShowLimitUp(true).build().
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Receives this fragment as hasViews, so each lookup resolves against contentView_; any id
     * missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.noticeMarqueeView = hasViews.internalFindViewById(R.id.noticeMarqueeView);
        this.productLineChart = hasViews.internalFindViewById(R.id.productLineChart);
        this.hotStockMarqueeView = hasViews.internalFindViewById(R.id.hotStockMarqueeView);
        this.chartTitle1 = hasViews.internalFindViewById(R.id.chartTitle1);
        this.chartTitle2 = hasViews.internalFindViewById(R.id.chartTitle2);
        this.chartTitle3 = hasViews.internalFindViewById(R.id.chartTitle3);
        this.title3 = hasViews.internalFindViewById(R.id.title3);
        this.title4 = hasViews.internalFindViewById(R.id.title4);
        this.productScrollBarView1 = hasViews.internalFindViewById(R.id.productScrollBarView1);
        this.productScrollBarView2 = hasViews.internalFindViewById(R.id.productScrollBarView2);
        this.marketAnalysisView = hasViews.internalFindViewById(R.id.marketAnalysisView);
        this.risePlateContainer = hasViews.internalFindViewById(R.id.risePlateContainer);
        this.eventContainer = hasViews.internalFindViewById(R.id.eventContainer);
        this.industryStock = hasViews.internalFindViewById(R.id.industryStock);
        this.eventStock = hasViews.internalFindViewById(R.id.eventStock);
        this.autoLlContainer = hasViews.internalFindViewById(R.id.autoLlContainer);
        this.selfLlContainer = hasViews.internalFindViewById(R.id.selfLlContainer);
        this.hotList = hasViews.internalFindViewById(R.id.hotList);
        this.limitUpTitle = hasViews.internalFindViewById(R.id.limitUpTitle);
        this.indicatorView = hasViews.internalFindViewById(R.id.indicatorView);
        this.industryTab = hasViews.internalFindViewById(R.id.industryTab);
        this.profitTab = hasViews.internalFindViewById(R.id.profitTab);
        this.compareTab = hasViews.internalFindViewById(R.id.compareTab);
        this.compareView = hasViews.internalFindViewById(R.id.compareView);
        this.overallTitle = hasViews.internalFindViewById(R.id.overallTitle);
        this.overallDesc = hasViews.internalFindViewById(R.id.overallDesc);
        this.goOverallData = hasViews.internalFindViewById(R.id.goOverallData);
        this.profitTitle = hasViews.internalFindViewById(R.id.profitTitle);
        this.showMoreIndustry = hasViews.internalFindViewById(R.id.showMoreIndustry);
        this.profitRankingTenView = hasViews.internalFindViewById(R.id.profitRankingTenView);
        this.scrollView = hasViews.internalFindViewById(R.id.scrollView);
        this.industryItemMock2 = hasViews.internalFindViewById(R.id.industryItemMock2);
        this.industryItemMock3 = hasViews.internalFindViewById(R.id.industryItemMock3);
        this.riskTipView = hasViews.internalFindViewById(R.id.riskTipView);
        // These views are looked up only to attach click listeners and are not kept in fields, so
        // nothing else in the fragment can reach them.
        View view_moreNotice = hasViews.internalFindViewById(R.id.moreNotice);
        View view_industryItem1 = hasViews.internalFindViewById(R.id.industryItem1);
        View view_eventItem1 = hasViews.internalFindViewById(R.id.eventItem1);
        View view_industryItem2 = hasViews.internalFindViewById(R.id.industryItem2);
        View view_eventItem2 = hasViews.internalFindViewById(R.id.eventItem2);
        View view_industryItem3 = hasViews.internalFindViewById(R.id.industryItem3);
        View view_eventItem3 = hasViews.internalFindViewById(R.id.eventItem3);
        View view_industryItem4 = hasViews.internalFindViewById(R.id.industryItem4);
        View view_eventItem4 = hasViews.internalFindViewById(R.id.eventItem4);
        if (view_moreNotice!= null) {
            view_moreNotice.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.moreNotice();
                }

            });
        }
        // hotList is an inherited field rather than a local, so the null check also covers a
        // layout without that id.
        if (hotList!= null) {
            hotList.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.hotList();
                }

            });
        }
        // All eight industry and event item views route to scroll with the clicked view itself,
        // leaving the superclass to decide from that view where to scroll.
        if (view_industryItem1!= null) {
            view_industryItem1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.scroll(view);
                }

            });
        }
        if (view_eventItem1 != null) {
            view_eventItem1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.scroll(view);
                }

            });
        }
        if (view_industryItem2 != null) {
            view_industryItem2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.scroll(view);
                }

            });
        }
        if (view_eventItem2 != null) {
            view_eventItem2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.scroll(view);
                }

            });
        }
        if (view_industryItem3!= null) {
            view_industryItem3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.scroll(view);
                }

            });
        }
        if (view_eventItem3!= null) {
            view_eventItem3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.scroll(view);
                }

            });
        }
        if (view_industryItem4!= null) {
            view_industryItem4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.scroll(view);
                }

            });
        }
        if (view_eventItem4!= null) {
            view_eventItem4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.scroll(view);
                }

            });
        }
        if (showMoreIndustry!= null) {
            showMoreIndustry.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.showMoreIndustry();
                }

            });
        }
        if (goOverallData!= null) {
            goOverallData.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.goOverallData();
                }

            });
        }
        // A tap on overallDesc opens goMacroHistoryList, a different target from the goOverallData
        // button above.
        if (overallDesc != null) {
            overallDesc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChanceFragment_.this.goMacroHistoryList();
                }

            });
        }
        // Called last, once every field is bound and every listener attached, so initViews can use
        // them.
        initViews();
    }

    /**
     * A null Bundle skips everything, and an absent key leaves the existing field value untouched;
     * e.g. with only pid set, productInfo and isShowLimitUp keep their field defaults.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(PID_ARG)) {
                pid = args_.getLong(PID_ARG);
            }
            if (args_.containsKey(PRODUCT_INFO_ARG)) {
                // A value stored under this key with another Serializable type throws
                // ClassCastException here during onCreate.
                productInfo = ((ProductInfo) args_.getSerializable(PRODUCT_INFO_ARG));
            }
            if (args_.containsKey(IS_SHOW_LIMIT_UP_ARG)) {
                isShowLimitUp = args_.getBoolean(IS_SHOW_LIMIT_UP_ARG);
            }
        }
    }

    /**
     * Fluent builder whose setters write into the inherited args Bundle and return this, so calls
     * chain in any order; a repeated setter overwrites the earlier value for that key.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChanceFragment>
    {


        @Override
        public ChanceFragment build() {
            ChanceFragment_ fragment_ = new ChanceFragment_();
            // Arguments are attached before the fragment is returned, so injectFragmentArguments_
            // finds them in onCreate; e.g. pid(42L) then build() leads onCreate to set pid to 42.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ pid(long pid) {
            args.putLong(PID_ARG, pid);
            return this;
        }

        public FragmentBuilder_ productInfo(ProductInfo productInfo) {
            args.putSerializable(PRODUCT_INFO_ARG, productInfo);
            return this;
        }

        public FragmentBuilder_ isShowLimitUp(boolean isShowLimitUp) {
            args.putBoolean(IS_SHOW_LIMIT_UP_ARG, isShowLimitUp);
            return this;
        }

    }

}
