/*
 * Hosts six stock-analysis pages for one stock behind a scrollable tab strip. initViews reads the
 * stock code and name from this fragment's arguments and builds the pages. It hands each page a
 * Bundle carrying those same two values, then binds the pages through DataViewPagerAdapter to the
 * pager and the tabs. The title list and the page list are filled in matching order, so position i
 * of one names position i of the other.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.belderix.R;
import com.belderix.adapter.DataViewPagerAdapter;
import com.belderix.fragment.BaseFragment;
import com.belderix.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_single_analysis)
public class SingleAnalysisFragment extends BaseFragment {

    @ViewById
    TabLayout tabLayoutData;
    @ViewById
    ViewPagerSlide viewPagerData;

    private List<Fragment> mFragmentList;
    private List<String> mTabList;

    private IndustryLeadingFragment mIndustryAnalysisFragment;
    private CompanySizeFragment mCompanySizeFragment;
    private ProfitabilityFragment mProfitabilityFragment;
    private GrowthAbilityFragment mGrowthAbilityFragment;
    private CashFlowFragment mCashFlowFragment;
    private CorporateValuationFragment mCorporateValuationFragment;

    @AfterViews
    void initViews() {
        // Arguments must be set with "code" and "name" before the views are built. If
        // getArguments() returns null this throws, while a missing key only yields null for that
        // value.
        String stockCode = getArguments().getString("code");
        String stockName = getArguments().getString("name");
        mTabList = new ArrayList<>();
        mTabList.add("行业龙头");
        mTabList.add("公司规模");
        mTabList.add("企业估值");
        mTabList.add("盈利能力");
        mTabList.add("成长能力");
        mTabList.add("现金流");
        tabLayoutData.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayoutData.addTab(tabLayoutData.newTab().setText(mTabList.get(0)));
        tabLayoutData.addTab(tabLayoutData.newTab().setText(mTabList.get(1)));
        tabLayoutData.addTab(tabLayoutData.newTab().setText(mTabList.get(2)));
        tabLayoutData.addTab(tabLayoutData.newTab().setText(mTabList.get(3)));
        tabLayoutData.addTab(tabLayoutData.newTab().setText(mTabList.get(4)));
        tabLayoutData.addTab(tabLayoutData.newTab().setText(mTabList.get(5)));
        // Keep this order in step with mTabList. Index 2 pairs with the valuation page and index 3
        // with profitability, even though the fields are declared in a different order.
        mFragmentList = new ArrayList<>();
        mIndustryAnalysisFragment = new IndustryLeadingFragment();
        mCompanySizeFragment = CompanySizeFragment_.builder().build();
        mCorporateValuationFragment = CorporateValuationFragment_.builder().build();
        mProfitabilityFragment = ProfitabilityFragment_.builder().build();
        mGrowthAbilityFragment = GrowthAbilityFragment_.builder().build();
        mCashFlowFragment = CashFlowFragment_.builder().build();
        // One Bundle instance is passed to all six pages, so each receives the same code and name.
        Bundle bundle = new Bundle();
        bundle.putString("code", stockCode);
        bundle.putString("name", stockName);
        mIndustryAnalysisFragment.setArguments(bundle);
        mCashFlowFragment.setArguments(bundle);
        mGrowthAbilityFragment.setArguments(bundle);
        mProfitabilityFragment.setArguments(bundle);
        mCorporateValuationFragment.setArguments(bundle);
        mCompanySizeFragment.setArguments(bundle);
        mFragmentList.add(mIndustryAnalysisFragment);
        mFragmentList.add(mCompanySizeFragment);
        mFragmentList.add(mCorporateValuationFragment);
        mFragmentList.add(mProfitabilityFragment);
        mFragmentList.add(mGrowthAbilityFragment);
        mFragmentList.add(mCashFlowFragment);
        DataViewPagerAdapter pagerAdapter = new DataViewPagerAdapter(getChildFragmentManager(), mFragmentList, mTabList);
        viewPagerData.setSlide(false);
        viewPagerData.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so the tabs
        // shown follow the adapter's titles.
        tabLayoutData.setupWithViewPager(viewPagerData);
        viewPagerData.setCurrentItem(0);
        // ViewPager raises an offscreen limit below one to one, so the page next to the current
        // one is still created.
        viewPagerData.setOffscreenPageLimit(0);
        tabLayoutData.setTabsFromPagerAdapter(pagerAdapter);
    }

}
