/*
 * Hosts child fragments as tabbed pages under a title bar. When the view is created, the layout is
 * inflated and its views are looked up, then subclasses get initViews. After that, the fragments
 * and titles they return are served by a state pager adapter on the child fragment manager.
 * Finally the TabLayout is bound to the ViewPager so the tabs follow its pages.
 */
package com.belderix.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.base.adapter.BaseStatePagerAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.view.v3.TitleBarV3_;

import java.util.List;

/**
 * 带标题栏和TabLayout的子Fragment分页容器
 */
public abstract class BaseChildTabFragment<T extends SingleControl> extends BaseFragment<T> {

    protected Activity mActivity;
    protected  View mView;
    protected  TitleBarV3_ titleBar;
    protected TabLayout slidingTabs;
    protected ViewPager viewPager;
    protected BaseStatePagerAdapter pagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; the layout is later inflated from
        // it.
        mActivity = (Activity) context;
    }

    protected int getLayoutId() {
        return R.layout.base_tab_fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates from the attached Activity rather than the passed inflater, with attachToRoot
        // false because the fragment manager adds the returned view itself.
        mView    = LayoutInflater.from(mActivity).inflate(getLayoutId(),container, false);
        titleBar = (TitleBarV3_) mView.findViewById(R.id.titleBar);

        slidingTabs = (TabLayout) mView.findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) mView.findViewById(R.id.id_stickynavlayout_viewpager);
        // Runs before the adapter is created and set, so pagerAdapter is still unset during
        // initViews.
        initViews(mView);
        pagerAdapter = new BaseStatePagerAdapter(getChildFragmentManager(),getFragmentList()) {
            @Override
            public CharSequence getPageTitleData(final int position) {
                // getFragmentTitles is called again for every title and indexed by page, so it
                // needs at least as many entries as getFragmentList returned.
                return getFragmentTitles().get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        slidingTabs.setupWithViewPager(viewPager);
        // Fixed mode shares the bar's width among all tabs instead of scrolling them.
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        return mView;
    }

    protected abstract void initViews(View view);

    protected abstract List<Fragment> getFragmentList();

    protected abstract List<String> getFragmentTitles();

}
