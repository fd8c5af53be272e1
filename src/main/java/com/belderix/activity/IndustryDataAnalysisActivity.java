/*
 * Hosts two fragments, single analysis and industry analysis, in the flData container and switches
 * between them from two tab text views. Both fragments receive the same name and code arguments.
 * The single tab switches at once, while the industry tab first asks the controller for data, and
 * getProductIndustry switches to fragment 1 only if model index 1 then holds an entity. The
 * selected tab is marked by an indicator drawable under its text.
 */
package com.belderix.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.v425.IndustryAnalysisFragment;
import com.belderix.fragment.v425.IndustryAnalysisFragment_;
import com.belderix.fragment.v425.SingleAnalysisFragment;
import com.belderix.fragment.v425.SingleAnalysisFragment_;
import com.belderix.module.v425.Industry1Entity;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_industry_data_analysis)
public class IndustryDataAnalysisActivity extends BaseActivity<SingleControl> implements View.OnClickListener {
    @Extra
    String code;
    @Extra
    String name;

    @ViewById
    TextView tvSingleAnalysis, tvIndustryAnalysis;
    @ViewById
    FrameLayout flData;
    @ViewById
    TitleBarV3 titleBar;

    private SingleAnalysisFragment mSingleAnalysisFragment;

    private ArrayList<Fragment> mFragmentList;
    private IndustryAnalysisFragment mIndustryAnalysisFragment;

    /**
     * Position in mFragmentList of the fragment currently shown; it starts at 0 to match the first
     * switchFragment call.
     */
    private int indexFragment = 0;
    @AfterViews
    void initViews() {
        titleBar.showTitle(name);
        mFragmentList = new ArrayList<>();
        mSingleAnalysisFragment =SingleAnalysisFragment_.builder().build();
        mIndustryAnalysisFragment =IndustryAnalysisFragment_.builder().build();

        // One Bundle instance is given to both fragments as arguments.
        Bundle bundle = new Bundle();
        bundle.putString("name",name);
        bundle.putString("code",code);

        mSingleAnalysisFragment.setArguments(bundle);
        mIndustryAnalysisFragment.setArguments(bundle);

        mFragmentList.add(mSingleAnalysisFragment);
        mFragmentList.add(mIndustryAnalysisFragment);
        // On this first call the current and target index are both 0, so the same-fragment branch
        // adds fragment 0.
        switchFragment(0);
        tvIndustryAnalysis.setOnClickListener(this);
        tvSingleAnalysis.setOnClickListener(this);

    }

    public void switchFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = mFragmentList.get(indexFragment);
        Fragment fragment = mFragmentList.get(index);
        // Switching hides the current fragment and either adds the target on its first show or
        // shows it again; fragments are never removed, so each keeps its state across switches.
        if (currentFragment != fragment) {
            if (!fragment.isAdded()) {
                ft.hide(currentFragment).add(R.id.flData, fragment);
            } else {
                ft.hide(currentFragment).show(fragment);
            }
        } else {
            // For the same fragment it is only added if it is not yet added; otherwise the
            // transaction commits with nothing in it.
            if (!fragment.isAdded()) {
                ft.add(R.id.flData, fragment).show(fragment);
            }
        }
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the risk
        // of the change being lost on restore.
        ft.commitAllowingStateLoss();
        indexFragment = index;
    }

    public void getProductIndustry() {
        // The dialog is dismissed before the check, so a null entity closes it and leaves the tabs
        // unchanged.
        UiShowUtil.cancelDialog();
        Industry1Entity entity = (Industry1Entity) mModel.get(1);
        if (entity != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.index);
            // Bounds must be set because setCompoundDrawables draws with the drawable's own
            // bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            switchFragment(1);
            tvSingleAnalysis.setCompoundDrawables(null,null,null,null);
            tvIndustryAnalysis.setCompoundDrawables(null,null,null,drawable);
        }
    }

    @Override
    public void onClick(View v) {
        Drawable drawable = getResources().getDrawable(R.drawable.index);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        switch (v.getId()){
            case R.id.tvSingleAnalysis:
                switchFragment(0);
                tvSingleAnalysis.setCompoundDrawables(null,null,null,drawable);
                tvIndustryAnalysis.setCompoundDrawables(null,null,null,null);
                break;
            case R.id.tvIndustryAnalysis:
                // No switch happens here; getProductIndustry performs it once the requested data
                // is in the model.
                mControl.getProductIndustry1(code);
                break;
        }
    }
}
