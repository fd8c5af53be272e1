/*
 * Shows three list pages in a pager under a title bar and a tab strip. Each page is a
 * ZuheFliterFragment built with a different filter. initViews sets a text filter button on the
 * right and, for a logged-in adviser, an add button on the left, then labels the tabs and attaches
 * the adapter. Tab taps and pager swipes keep the tabs and the pager in step. Right taps open a
 * filter screen and left taps open a create screen.
 */
package com.belderix.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.titlebar_toors_viewpager)
public class MainZuheFragment extends BaseFragment {

	@ViewById
	TitleBar titleBar;
	@ViewById
	MainTopToolsNewView toolsView;
	@ViewById
	ViewPager viewPager;

	private List<Fragment> fragments;
	private MainPagerAdapter pagerAdapter;

	/**
	 * The list order must match the three labels in initViews, because tabs and pages share
	 * positions 0 to 2.
	 */
	private void loadFragments() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new ZuheFliterFragment().setFilter(6,false));
		fragments.add(new ZuheFliterFragment().setFilter(4,true));
		fragments.add(new ZuheFliterFragment().setFilter(5,true));
	}

	@AfterViews
	public void initViews() {
		// 设置标题
		titleBar.setTitle(R.string.fragment_zuhe_title);
		// 筛选
		titleBar.setRightButton(R.string.filter, 0);
		// 添加按钮
		if (UserUtils.isLoggedIn() && UserUtils.isAdviser()) {
			// The left button is shown only to a logged-in adviser, and only a left tap reaches
			// goCreateZuhe.
			titleBar.setLeftButton(0, R.drawable.add_black_icon);
		}
		// 点击监听
		titleBar.setTitleBarClickListener(titleBarListener);

		// Three labels for the three pages built by loadFragments; adding a page needs a matching
		// label here.
		toolsView.setItems(new String[] { "精选","抢订","达成"}, toolsListener);

		loadFragments();
		// The adapter is built after loadFragments, so its constructor finds the list filled and
		// skips reloading.
		pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Moves the tab highlight when a page is selected by a swipe or by a tab tap that
			// calls setCurrentItem.
			toolsView.setPosition(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (toolsView != null) {
				toolsView
						.scrollIndicator(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	private MainTopToolsNewView.MainTopToolsClickListener toolsListener = new MainTopToolsNewView.MainTopToolsClickListener() {

		@Override
		public void onItemClick(int position, View view) {
			viewPager.setCurrentItem(position);
		}
	};

	private TitleBar.TitleBarClickListener titleBarListener = new TitleBar.TitleBarClickListener() {

		@Override
		public void onClick(boolean isLeft) {
			// A left tap opens creation with argument 1; any right tap opens the filter screen.
			if (isLeft) {
				ActivityUtil.goCreateZuhe(getActivity(), 1);
			} else {
				ActivityUtil.openZuheFilter(getActivity());
			}
		}
	};

	private class MainPagerAdapter extends FragmentPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
			// This is a fallback: it reloads only when the list is missing or empty.
			if (fragments == null || fragments.size() == 0) {
				loadFragments();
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
