/*
 * Lists the current user's ZuheSelfFragment pages in a ViewPager under a title bar. Advisers get
 * two pages, set up with 1 and then 2, plus a tab strip and an add button that opens the create
 * screen. Other users get a single page set up with 2 and no tab strip. The request code 14 ties
 * the create screen to onActivityResult, which reloads the first page after a create. Tab clicks
 * and pager scrolling keep the strip and the pager in step.
 */
package com.belderix.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belderix.R;
import com.belderix.fragment.ZuheSelfFragment;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.titlebar_toors_viewpager)
public class MyZuheActivity extends BaseFragmentActivity{
    @ViewById
    TitleBar titleBar;

    @ViewById
    MainTopToolsNewView toolsView;

    private MainPagerAdapter pagerAdapter;

    private List<Fragment> fragments;

    @ViewById
    ViewPager viewPager;

    /**
     * The order sets pager positions. For advisers, index 0 is the page built with 1, which
     * onActivityResult reloads. For others, the only entry at index 0 is built with 2.
     */
    private void initFragments(){
        fragments = new ArrayList<>();
        if(UserUtils.isAdviser()){
            fragments.add(new ZuheSelfFragment().setup(1,true,true));
        }
        fragments.add(new ZuheSelfFragment().setup(2,true,true));
    }

    @AfterViews
    void setupViews(){
        titleBar.setTitle(R.string.my_zuhe_title);
        titleBar.setLeftButton(0, R.drawable.back_icon_black);
        titleBar.setTitleBarClickListener(titleBarClickListener);

        // This check matches the one in initFragments, so two tabs go with two pages. For other
        // users the strip is hidden, since only one page exists.
        if(UserUtils.isAdviser()){
            titleBar.setRightButton("",R.drawable.add_black_icon);
            toolsView.setTabs(new String[]{"",""}, toolsClickListener);
        }else{
            toolsView.setVisibility(View.GONE);
        }

        initFragments();
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private TitleBar.TitleBarClickListener titleBarClickListener = new TitleBar.TitleBarClickListener() {
        @Override
        public void onTitleBarClick(boolean isLeft) {
            if(isLeft){
                onBackPressed();
            }else{
                // 14 is the same request code that onActivityResult checks before reloading.
                ActivityUtil.goCreateZuhe(MyZuheActivity.this,14);
            }
        }
    };
    private MainTopToolsNewView.MainTopToolsClickListener toolsClickListener = new MainTopToolsNewView.MainTopToolsClickListener() {
        @Override
        public void onTabClick(int position, View view) {
            viewPager.setCurrentItem(position);
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The null check covers scroll callbacks arriving before or after the strip is bound.
            if(toolsView != null){
                toolsView.updateIndicator(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            toolsView.setPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: an adviser returns from the create screen with code 14, so fragments.get(0),
        // the page built with 1, reloads via loadData(false). Non-advisers skip this, since their
        // index 0 is the other page.
        if(requestCode == 14 && UserUtils.isAdviser()){
            if(fragments != null && fragments.size() > 0){
                ((ZuheSelfFragment)fragments.get(0)).loadData(false);
            }
        }
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            // Builds the list if it is still missing, so getCount and getItem always have one.
            // From setupViews the list already exists and is left alone.
            if(fragments == null || fragments.size() == 0){
                initFragments();
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }
    }
}
