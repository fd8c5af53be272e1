/*
 * Presents four list pages in a pager under a title bar and a tab strip. Each page is a
 * TouguFliterFragment built with a different filter. initViews sets the title and search button,
 * gives the tab strip its labels, builds the pages and attaches the adapter. Tab taps move the
 * pager and pager swipes move the tab indicator. Only the right title-bar button has an action,
 * which opens search.
 */
package com.belderix.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.titlebar_toors_viewpager)
public class MainTouguFragment extends BaseFragment {

	@ViewById
	TitleBar titleBar;
	@ViewById
	ViewPager viewPager;
	@ViewById
	MainTopToolsNewView toolsView;

	private List<Fragment> fragments;
	private MainPagerAdapter pagerAdapter;

	/**
	 * All four pages are the same class and differ only in their setFilter arguments; the list
	 * order must match the label array in initViews, since both are addressed by the same
	 * position.
	 */
	private void loadFragments() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new TouguFliterFragment().setFilter(0,true));
		fragments.add(new TouguFliterFragment().setFilter(5,false));
		fragments.add(new TouguFliterFragment().setFilter(7,false));
		fragments.add(new TouguFliterFragment().setFilter(8,false));
	}

	@AfterViews
	public void initViews() {

		titleBar.setTitle(R.string.fragment_tougu_title);
		titleBar.setRightButton(0, R.drawable.search_black_icon);
		titleBar.setTitleBarClickListener(titleBarListener);

		// Label i names page i of the fragments list built just below, so the arrays must stay the
		// same length and order.
		toolsView.setItems(new String[] { "推荐榜", "收益榜", "人气榜", "好评榜" },
				toolsListener);

		loadFragments();
		// The adapter is created after loadFragments, so its constructor sees a filled list and
		// does not rebuild the pages.
		pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);

	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Keeps the tab highlight in step whether the page changed by a swipe or by
			// setCurrentItem from a tab tap.
			toolsView.setPosition(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Scroll callbacks move the indicator continuously; for example, position 1 with
			// offset 0.5 is halfway between the second and third tabs.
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
			// Left taps do nothing here because initViews sets no left button for this screen.
			if (!isLeft) {
				// The search code is fixed at 3001, whichever page is showing.
				ActivityUtil.openSearch(getActivity(), 3001);
			}
		}
	};

	private class MainPagerAdapter extends FragmentPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
			// This acts as a fallback: it loads the pages only when the list is missing or empty.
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
