/*
 * Shows a market page with a row of three index cards refreshed by a polling task, a hot-industry
 * panel, and three tabbed ranking lists. initViews builds the cards and wires the polling
 * listener. The lifecycle callbacks start and stop that task. When the card row is no longer
 * shown, the listener stops polling and posts detectiveReShow, which rechecks every six seconds
 * and restarts polling once the row is visible. mHandler is shared by that recheck loop and by
 * gotoRefresh's dialog timer, so removing detectiveReShow from it ends the loop.
 */
package com.belderix.fragment.v3;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.R;
import com.belderix.base.adapter.BaseStatePagerAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.StockEntity;
import com.belderix.module.v3.StockListEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StockInfoPollingUtil;
import com.belderix.utils.TabLayoutIndicatorUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.view.HotIndustryView;
import com.belderix.view.v3.HuShenShareIndexView;
import com.belderix.view.v3.HuShenShareIndexView_;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.hushen_fragment)
public class HuShenFragment extends BaseFragment<SingleControl> implements MarketFragment.IRefresh {
    /**
     * Comma-separated codes passed to every startTask call; the listener reads only the first
     * three entries of the returned list, one per card.
     */
    private static final String INDEXS = "000001.SHI,399001.SZI,399006.SZ,399006.SZ";
    @ViewById
    HotIndustryView hotIndustryView;

    private ARecyclerViewAdapter<StockEntity> recommendStocksAdapter;

    @ViewById(R.id.id_stickynavlayout_indicator)
    TabLayout slidingTabs;
    @ViewById(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;

    @ViewById
    LinearLayout shareIndexContent;
    @ViewById
    RelativeLayout industryTitle;

    /**
     * Created in initViews only when null, so onResume, onPause and onHiddenChanged depend on
     * initViews having run first.
     */
    StockInfoPollingUtil refreshIndexTask;
    /**
     * Bound to the creating thread's looper; it posts the delayed re-show checks and the dialog
     * dismissal.
     */
    private Handler mHandler = new Handler();

    /**
     * Screen density cached in initViews to turn dp sizes such as the 9 dp gap into pixels.
     */
    private float density;

    @AfterViews
    void initViews() {
        density = getDensity();
        // Each card gets a third of the screen width minus two gaps; at width 1080 and density 3
        // the gap is 27, viewWidth 1026 and itemWidth 342. Only cards after the first get a left
        // margin, so the three cards plus two gaps span 342*3+54=1080.
        for (int i = 0; i < 3; i++) {
            HuShenShareIndexView shareIndexView = HuShenShareIndexView_.build(getContext());
            int gap = (int) (9 * density);
            int viewWidth = ScreenUtil.getScreenWidth() - gap * 2;
            int itemWidth = (int) (1.0f * viewWidth / 3);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i != 0)
                lp.setMargins(gap, (int) (10 * density), 0, (int) (10 * density));
            else lp.setMargins(0, (int) (10 * density), 0, (int) (10 * density));
            shareIndexView.setLayoutParams(lp);
            shareIndexContent.addView(shareIndexView);
            // Tag holds the card's position, 0 to 2.
            shareIndexView.setTag(i);
        }
        // Keeps an existing task when the views are rebuilt, and sets the listener on it again.
        if (refreshIndexTask == null)
            refreshIndexTask = new StockInfoPollingUtil(0);
        refreshIndexTask.setStockMarketListener((stockList -> {
            // Skips the update once the fragment is detached or being removed, or its activity is
            // gone or finishing, so a late result does not touch views of a closing screen.
            if (!isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
                // Relies on the list holding at least three entries and on children 0 to 2 of
                // shareIndexContent being the cards added above.
                for (int i = 0; i < 3; i++) {
                    HuShenShareIndexView shareIndexView = (HuShenShareIndexView) shareIndexContent.getChildAt(i);
                    shareIndexView.setData(stockList.get(i));
                }
                // isShown is false when this view or any ancestor is not visible. Polling then
                // stops and a recheck is posted 6000 ms later.
                if (!shareIndexContent.isShown()) {
                    refreshIndexTask.stopTask();
                    mHandler.postDelayed(detectiveReShow, 1000 * 6);
                }
            }
        }));
        hotIndustryView.setSingleControl(mControl);
        // Page titles come from a string array indexed by position, so it needs at least as many
        // entries as getFragmentList returns.
        BaseStatePagerAdapter pagerAdapter = new BaseStatePagerAdapter(getFragmentManager(), getFragmentList()) {
            @Override
            public CharSequence getPageTitleData(int position) {
                return Arrays.asList(getResources().getStringArray(R.array.zxg_fragment_market_title)).get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        slidingTabs.setupWithViewPager(viewPager);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        // Posted so the indicator width is set after the TabLayout has been laid out; 20 dp is
        // used on both sides.
        slidingTabs.post(() -> TabLayoutIndicatorUtil.setUpIndicatorWidth(slidingTabs, (int) (20 * density), (int) (20 * density)));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops polling and cancels any pending recheck. Showing restarts with the same
        // codes and the 0 and 6000 arguments used by every other start call.
        if (hidden) {
            refreshIndexTask.stopTask();
            mHandler.removeCallbacks(detectiveReShow);
        } else {
            refreshIndexTask.startTask(INDEXS, 0, 1000 * 6);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRun check keeps a resume from starting the task again while it is already running.
        if (!refreshIndexTask.isRun())
            refreshIndexTask.startTask(INDEXS, 0, 1000 * 6);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling, cancels a pending recheck and also pauses the hot-industry view.
        refreshIndexTask.stopTask();
        mHandler.removeCallbacks(detectiveReShow);
        hotIndustryView.onPause();
    }

    // Restarts index polling once the index bar is visible again, otherwise checks again later
    public Runnable detectiveReShow = new Runnable() {
        @Override
        public void run() {
            // Restarts only if the task exists and is not running. Otherwise the runnable reposts
            // itself, looping until the row is visible or onPause or onHiddenChanged removes it.
            if (shareIndexContent.isShown()) {
                if (refreshIndexTask != null && !refreshIndexTask.isRun())
                    refreshIndexTask.startTask(INDEXS, 0, 1000 * 6);
            } else {
                mHandler.postDelayed(detectiveReShow, 1000 * 6);
            }
        }
    };

    /**
     * Reads the "list" entry from the model and passes it to the hot-industry view; the key must
     * match the one the control stores.
     */
    public void getStockList() {
        StockListEntity entity = (StockListEntity) mModel.get("list");
        hotIndustryView.setData(entity);
    }

    @Override
    public void gotoRefresh() {
        UiShowUtil.showDialog(getActivity(), true);
        mHandler.postDelayed(() -> {
            UiShowUtil.cancelDialog();
        }, 500);
    }

    /**
     * Bound to the view whose id is industryTitle. It logs the "hotMarket" analytics event and
     * then opens the industry list.
     */
    @Click
    void industryTitle(){
        MobclickAgent.onEvent(getActivity(),"hotMarket");
        ActivityUtil.goIndustryListActivity(getActivity());
    }

    /**
     * All three fragments share the same code string and differ only in the type argument, ordered
     * up, down, turnover. This order must match the title array.
     */
    private List<Fragment> getFragmentList() {
        String code = "000001.SHI,399001.SZI";
        List<Fragment> viewFragments = new ArrayList<>();
        ZxgDetailRatingFragment_ fragment = new ZxgDetailRatingFragment_();
        viewFragments.add(ZxgDetailRatingFragment_.builder().arg("code", code).arg("type", ZxgDetailRatingFragment.TYPE_CHANGE_RATE_UP).build());
        fragment = new ZxgDetailRatingFragment_();
        viewFragments.add(ZxgDetailRatingFragment_.builder().arg("code", code).arg("type", ZxgDetailRatingFragment.TYPE_CHANGE_RATE_DOWN).build());
        fragment = new ZxgDetailRatingFragment_();
        viewFragments.add(ZxgDetailRatingFragment_.builder().arg("code", code).arg("type", ZxgDetailRatingFragment.TYPE_TURNOVER_Rate_DOWN).build());
        return viewFragments;
    }

}
