/*
 * Hosts three stock tabs under a tab indicator. Each child fragment is created the first time its
 * tab is chosen and shown again on later selections. initViews styles the indicator, routes tab
 * selection to onClick(int) and opens tab 0. onClick logs an analytics event, creates or shows the
 * child with the code and stockName arguments, and records it as currentFragment, which
 * getCurrentFragment returns.
 */
package com.belderix.fragment.v3;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.belderix.R;
import com.belderix.fragment.BaseFragment;
import com.belderix.view.TabIndicatorViewV2;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.f10_fragment)
public class F10Fragment extends BaseFragment {

    /**
     * These defaults apply when no argument with the key is supplied, and both values are
     * forwarded to the children.
     */
    @FragmentArg
    String code = "300436";
    @FragmentArg
    String stockName = "万科A";
    @ViewById
    FrameLayout container;
    @ViewById
    TabIndicatorViewV2 f10Indicator;

    /**
     * A null child reference means that child has not been created yet, so the next selection of
     * its tab builds and adds it.
     */
    BriefFragment briefFragment;
    FinanceFragment financeFragment;
    ShareholderFragment shareholderFragment;
    Fragment currentFragment;

    @AfterViews
    void initViews() {
        f10Indicator.setType(2);
        f10Indicator.setTextSize(15);
        f10Indicator.setRadius(13);
        // The title order sets tab indices 0, 1 and 2, which must match the cases in onClick.
        f10Indicator.setTitles(Arrays.asList(new String[]{"简况", "财务", "股东"}));
        f10Indicator.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                F10Fragment.this.onClick(index);
            }

            @Override
            public void onTabReselected(int i) {

            }
        });
        // Opens the first tab, which creates briefFragment as the initial currentFragment.
        onClick(0);
    }


    //打点
    public void onClick(int index) {
        switch (index) {
            case 0:
                MobclickAgent.onEvent(getActivity(), "f10_brief");
                if (briefFragment == null) {
                    // The literal keys match CODE_ARG and STOCK_NAME_ARG in BriefFragment_, which
                    // is how these values reach the child's fields.
                    briefFragment = BriefFragment_.builder().arg("code", code).arg("stockName", stockName).build();
                    addFragment(briefFragment, "briefFragment");
                } else {
                    showFragment(briefFragment);
                }
                currentFragment = briefFragment;
                break;
            case 1:
                MobclickAgent.onEvent(getActivity(), "f10_finance");
                if (financeFragment == null) {
                    financeFragment = FinanceFragment_.builder().arg("code", code).arg("stockName", stockName).build();
                    addFragment(financeFragment, "financeFragment");
                } else {
                    showFragment(financeFragment);
                }
                currentFragment = financeFragment;
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(), "f10_hold");
                if (shareholderFragment == null) {
                    // Only code is passed to the shareholder fragment.
                    shareholderFragment = ShareholderFragment_.builder().arg("code", code).build();
                    addFragment(shareholderFragment, "shareholderFragment");
                } else {
                    showFragment(shareholderFragment);
                }
                currentFragment = shareholderFragment;
                break;
            // Any index other than 0 to 2 logs nothing and leaves currentFragment unchanged.
            default:
                break;
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these fields means the destroyed children are no longer referenced from this
        // fragment.
        briefFragment = null;
        financeFragment = null;
        shareholderFragment = null;
    }
}
