/*
 * Shows two WenDaFragment pages, built with the arguments 2 and 1, in a ViewPager under a title
 * bar and a two-tab strip. setupViews runs once the views are bound. It configures the title bar,
 * registers the tab listener, builds the fragment list and attaches the pager adapter. Tab clicks
 * move the pager, while pager scrolling and selection move the tab indicator, so the two listeners
 * keep strip and pager in step. Activity results go to the share helper first and then to every
 * fragment in the list.
 */
package com.belderix.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belderix.R;
import com.belderix.fragment.WenDaFragment;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ShareUtil;
import com.belderix.utils.UserUtils;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.titlebar_toors_viewpager)
public class MyWendaActivity extends BaseFragmentActivity{
    @ViewById
    TitleBar titleBar;

    @ViewById
    MainTopToolsNewView toolsView;

    private MainPagerAdapter pagerAdapter;

    private List<Fragment> fragments;

    @ViewById
    ViewPager viewPager;

    /**
     * Rebuilds the list from scratch. Index 0 holds the fragment built with 2 and index 1 the one
     * built with 1, so pager position 0 shows the first.
     */
    private void initFragments(){
        fragments = new ArrayList<>();
        fragments.add(new WenDaFragment(2));
        fragments.add(new WenDaFragment(1));
    }

    @AfterViews
    void setupViews(){
        titleBar.setTitle(R.string.my_wenda_title);
        titleBar.setLeftButton(0, R.drawable.back_icon_black);
        titleBar.setTitleBarClickListener(titleBarClickListener);

        // The right title-bar button is set only for users UserUtils reports as advisers. A click
        // on it goes through titleBarClickListener to the manage screen.
        if(UserUtils.isAdviser()){
            titleBar.setRightButton("",0);
        }

        toolsView.setTabs(new String[]{"",""}, toolsClickListener);

        // The fragment list must exist before the adapter is built, because getCount reads its
        // size as soon as the pager asks for it.
        initFragments();
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private MainTopToolsNewView.MainTopToolsClickListener toolsClickListener = new MainTopToolsNewView.MainTopToolsClickListener() {
        @Override
        public void onTabClick(int position, View view) {
            viewPager.setCurrentItem(position);
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on every scroll frame with the fractional offset, so the indicator slides
            // between tabs instead of jumping.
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

    private TitleBar.TitleBarClickListener titleBarClickListener = new TitleBar.TitleBarClickListener() {
        @Override
        public void onTitleBarClick(boolean isLeft) {
            // isLeft is true for the back icon set in setupViews. Any other title-bar click opens
            // the manage screen.
            if(isLeft){
                onBackPressed();
            }else{
                ActivityUtil.goWendaManage(MyWendaActivity.this);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtil.getInstance().onActivityResult(requestCode,resultCode,data);

        // fragments stays null until setupViews has run, so a result arriving earlier is passed to
        // the share helper only.
        if(fragments == null || fragments.size() <= 0){
            return;
        }

        // Each fragment receives every result whatever the request code, so a fragment also sees
        // codes that were started elsewhere.
        for(Fragment fragment : fragments){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            // Fills the list itself if it is still empty, so getCount never reads a null list.
            // When called from setupViews the list is already built and is kept.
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
