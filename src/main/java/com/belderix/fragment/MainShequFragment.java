/*
 * Hosts a four-page swipeable section under a title bar and a tab strip, and keeps the tabs, the
 * pager and the title-bar buttons in step. Once the views are bound, initViews builds the child
 * pages, attaches a pager adapter and wires three listeners. Tab taps move the pager, pager swipes
 * move the tab indicator and swap the right button, and title-bar taps open an editor or a search
 * screen. selectPage always records the index in pendingPosition, and initViews applies a stored
 * index and resets it to -1.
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
import com.belderix.view.FloatButtonView;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.titlebar_toors_viewpager)
public class MainShequFragment extends BaseFragment {

	@ViewById
	TitleBar titleBar;
	@ViewById
	MainTopToolsNewView toolsView;
	@ViewById
	ViewPager viewPager;
	@ViewById
	FloatButtonView floatButton;

	private List<Fragment> fragments;
	private MainPagerAdapter pagerAdapter;
	/**
	 * -1 means no page is waiting to be selected; any other value is applied to both tabs and
	 * pager by initViews, which then sets it back to -1.
	 */
	private int pendingPosition = -1;

	/**
	 * Builds a new list on every call, so earlier page instances are dropped; the index order here
	 * must match the tab labels given to toolsView in initViews.
	 */
	private void loadFragments() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new GuandianFliterFragment().setFilterType(1));
		fragments.add(new NewsFragment());
		fragments.add(new WenDaFragment(0));
		fragments.add(new HuodongFragment());
	}

	@AfterViews
	public void initViews() {
		// 设置标题
		titleBar.setTitle(R.string.fragment_shequ_title);
		// 发布观点按钮
		if (UserUtils.isLoggedIn() && UserUtils.isAdviser()) {
			// The left button appears only for a logged-in adviser, but the click listener opens
			// the editor for any left click it receives.
			titleBar.setLeftButton(0, R.drawable.my_guandian_edit_icon);
		}
		// 搜索按钮
		titleBar.setRightButton(0, R.drawable.search_black_icon);
		// 点击监听
		titleBar.setTitleBarClickListener(titleBarListener);

		toolsView.setItems(new String[] { "观点", "新闻", "问答", "活动" }, toolsListener);
		loadFragments();
		// The adapter is created after loadFragments, so its constructor finds a non-empty list
		// and does not load the pages a second time.
		pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		floatButton.initWithUserId(0L);
		// Visibility depends only on isAdviser, not on login state: advisers get GONE and everyone
		// else VISIBLE.
		floatButton.setVisibility(UserUtils.isAdviser() ? View.GONE : View.VISIBLE);
		// Applies a page chosen through selectPage; for example, selectPage(2) before binding
		// leaves pendingPosition at 2, so here tab and pager both move to page 2 and the marker
		// returns to -1.
		if (pendingPosition != -1) {
			toolsView.setPosition(pendingPosition);
			viewPager.setCurrentItem(pendingPosition);
			pendingPosition = -1;
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			toolsView.refreshTabs();
			toolsView.setPosition(position);

			if (titleBar != null) {
				// Only pages 0 and 2 keep the search button; selecting page 1 or 3 hides it, and
				// swiping back to 0 or 2 sets it again.
				if (position == 0 || position == 2) {
					titleBar.setRightButton(0, R.drawable.search_black_icon);
				} else {
					titleBar.setRightButtonVisible(false);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (toolsView != null) {
				toolsView.scrollIndicator(position, positionOffset, positionOffsetPixels);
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
			if (isLeft) {
				ActivityUtil.openGuandianEditor(getActivity());
			} else {
				if (viewPager != null) {
					// The search request code follows the visible page: 3003 on page 0 and 3004 on
					// any other page, which in practice is page 2 because the button is hidden on
					// pages 1 and 3.
					ActivityUtil.openSearch(getActivity(), viewPager.getCurrentItem() == 0 ? 3003 : 3004);
				}
			}
		}
	};
	
	private class MainPagerAdapter extends FragmentPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
			// Reloads only when the list is missing or empty; initViews fills it first, so on that
			// path this is skipped.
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

	public void selectPage(int position) {
		pendingPosition = position;
		// Both views are needed to move the tab and the pager together; without them the index is
		// only kept in pendingPosition for initViews to apply.
		if (viewPager != null && toolsView != null) {
			toolsView.setPosition(pendingPosition);
			viewPager.setCurrentItem(pendingPosition);
		} else {
			pendingPosition = position;
		}
	}

}
