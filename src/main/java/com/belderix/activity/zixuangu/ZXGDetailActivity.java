/*
 * Shows one stock's detail screen: a header view for quotes and charts on top, and below it a tab
 * strip over a pager whose fragments depend on the type extra. initView builds the pager and
 * header, shows a loading dialog and asks the control for base info and the minute line. The
 * public get* methods and checkOptionalStock read the matching mModel keys and push the values
 * into the header. RefreshControl repeats the header's refresh runnable under the header view as
 * key: it is registered in initView and onRestart and removed in onStop.
 */
package com.belderix.activity.zixuangu;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.adapter.BaseStatePagerAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.CoreThemeFragment_;
import com.belderix.fragment.v3.DiagnosisStockFragment_;
import com.belderix.fragment.v3.F10Fragment_;
import com.belderix.fragment.v3.ZxgDetailRatingFragment;
import com.belderix.fragment.v3.ZxgDetailRatingFragment_;
import com.belderix.fragment.zixuangu.NewsLimitFragment_;
import com.belderix.module.StockBaseEntity;
import com.belderix.module.v3.DayData;
import com.belderix.module.v3.MinData;
import com.belderix.utils.RefreshControl;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.StickyNavLayout;
import com.belderix.view.StockDetailHeaderView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_zxg_detail)
public class ZXGDetailActivity extends BaseActivity<SingleControl> {
    /**
     * Values of the type extra; they choose the fragments, tab titles, analytics events and
     * whether the support/pressure row stays visible.
     */
    public static final int TYPE_MARKET = 0;
    public static final int TYPE_ZXG = 1;
    @ViewById
    StickyNavLayout stickyNavLayout;
    @ViewById(R.id.id_stickynavlayout_topview)
    StockDetailHeaderView stockDetailHeaderView;
    @ViewById(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.id_stickynavlayout_indicator)
    TabLayout slidingTabs;
    @ViewById(R.id.SRTextView)
    TextView SRTextView;
    @Extra
    String code;
    @Extra
    String stockName;
    @Extra
    int type;
    /**
     * Index of the tab to open first, applied after the adapter is set.
     */
    @Extra
    int pos;
    private Handler mHandler = new Handler();
    /**
     * Mirrors the last showBottomFragment call and starts true because the tabs and pager begin
     * visible.
     */
    private boolean isBottomFragmentShow = true;
    private BaseStatePagerAdapter pagerAdapter;
    private StockBaseEntity baseInfoEntity;

    @AfterViews
    void initView() {
        // Only these two types build the screen; with any other type no adapter is set and no data
        // is requested.
        if (type == TYPE_ZXG || type == TYPE_MARKET) {
            // A null name becomes the literal text "null", so the F10 fragment always gets a
            // non-null argument.
            stockName = stockName == null ? "null" : stockName;
            pagerAdapter = new BaseStatePagerAdapter(getSupportFragmentManager(),
                    getFragmentList()) {
                @Override
                public CharSequence getPageTitleData(int position) {
                    return getFragmentTitles(position);
                }
            };
            viewPager.setAdapter(pagerAdapter);
            // Tabs are created from the adapter's page titles, so their count matches the fragment
            // list.
            slidingTabs.setupWithViewPager(viewPager);
            slidingTabs.setTabMode(TabLayout.MODE_FIXED);
            stockDetailHeaderView.setSingleControl(mControl);
            stockDetailHeaderView.setCode(code);
            stockDetailHeaderView.setType(type);
            stockDetailHeaderView.setIsShowTrading();
            stockDetailHeaderView.setHandler(mHandler);
            // Runs after setAdapter, because the page at pos only exists once the adapter is
            // attached.
            viewPager.setCurrentItem(pos);
            // The dialog stays up until getBaseInfo cancels it.
            UiShowUtil.showDialog(ZXGDetailActivity.this, true);
            requestAllData();
            refresh();
            slidingTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Keeps the pager in step with the tapped tab and then logs an analytics event
                    // for that tab.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (type == TYPE_ZXG) {
                        String eventName = "";
                        // Tab index maps to an event name in the order getFragmentList adds
                        // fragments, e.g. index 3, the type-1 news fragment, logs "stock_notice";
                        // an index above 4 would log an empty name.
                        switch (tab.getPosition()) {
                            case 0:
                                eventName = "stock_f10";
                                break;
                            case 1:
                                eventName = "stock_diagnose";
                                break;
                            case 2:
                                eventName = "stock_news";
                                break;
                            case 3:
                                eventName = "stock_notice";
                                break;
                            case 4:
                                eventName = "stock_yanbao";
                                break;
                        }
                        MobclickAgent.onEvent(ZXGDetailActivity.this, eventName);
                    } else if (type == TYPE_MARKET) {
                        // Market tabs log "hushenTab" plus the index, e.g. "hushenTab2" for the
                        // third tab.
                        MobclickAgent.onEvent(ZXGDetailActivity.this, "hushenTab" + tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    public void requestAllData() {
        mControl.getStockBaseInfo(code);
        mControl.getMLine(code, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the optional-stock mark is rechecked each time the screen
        // returns to the foreground.
        mControl.checkStock(code);
    }

    /**
     * The chosen string array must have at least as many entries as getFragmentList returns, or
     * get(position) throws IndexOutOfBoundsException.
     */
    private String getFragmentTitles(int position) {
        String[] titles;
        if (type == TYPE_ZXG) {
            titles = getResources().getStringArray(R.array.zxg_fragment_news_title);
        } else {
            titles = getResources().getStringArray(R.array.zxg_fragment_market_title);
        }
        return Arrays.asList(titles).get(position);
    }

    /**
     * AndroidAnnotations runs this method on a background thread.
     */
    @Background
    void getDetailData() {
        mControl.getZXGDataDetail(code);
    }

    public void onNetWorkError() {

    }

    /**
     * The order here fixes the tab indexes that the analytics switch and getFragmentTitles rely
     * on; TYPE_ZXG gives five fragments and every other type three.
     */
    private List<Fragment> getFragmentList() {
        List<Fragment> viewFragments = new ArrayList<>();
        if (type == TYPE_ZXG) {
            viewFragments.add(F10Fragment_.builder().arg("code", code).arg("stockName", stockName).build());
            viewFragments.add(DiagnosisStockFragment_.builder().arg("code", code).build());
            viewFragments.add(CoreThemeFragment_.builder().arg("stockCode", code).build());
            viewFragments.add(NewsLimitFragment_.builder().arg("code", code).arg("type", 1).build());
            viewFragments.add(NewsLimitFragment_.builder().arg("code", code).arg("type", 2).build());
        } else {
            viewFragments.add(ZxgDetailRatingFragment_.builder().arg("code", code).arg("type", ZxgDetailRatingFragment.TYPE_CHANGE_RATE_UP).build());
            viewFragments.add(ZxgDetailRatingFragment_.builder().arg("code", code).arg("type", ZxgDetailRatingFragment.TYPE_CHANGE_RATE_DOWN).build());
            viewFragments.add(ZxgDetailRatingFragment_.builder().arg("code", code).arg("type", ZxgDetailRatingFragment.TYPE_TURNOVER_Rate_DOWN).build());
        }
        return viewFragments;
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void search() {
        // The search screen is opened with request code 23; onActivityResult here acts only on
        // 800.
        startActivityForResult(new Intent(this, SearchGuPiaoActivityV2_.class).putExtra("pid",
                0L).putExtra("type", 1), 23);
    }

    /**
     * Nothing changes unless "check" contains "added"; then any "true" in it marks the stock as
     * optional, otherwise the mark is cleared.
     */
    public void checkOptionalStock() {
        String check = (String) mModel.get("check");
        if (check.indexOf("added") != -1) {
            if (check.indexOf("true") != -1) {
                stockDetailHeaderView.setOptionalStock(true);
            } else {
                stockDetailHeaderView.setOptionalStock(false);
            }
        }
    }

    /**
     * Closes the loading dialog, shows "Name(Code)" as the title, fills the header and then
     * schedules the header's next refresh.
     */
    public void getBaseInfo() {
        UiShowUtil.cancelDialog();
        baseInfoEntity = (StockBaseEntity) mModel.get("baseInfo");
        ((TextView) findViewById(R.id.title)).setText(baseInfoEntity.getName() + "(" + baseInfoEntity.getCode() + ")");
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        stockDetailHeaderView.setData(baseInfoEntity);
        // The header view is also the key that refresh and onStop use with RefreshControl.
        RefreshControl.getIntance().executeNext(stockDetailHeaderView);
        if (type == TYPE_ZXG) {
            if (!TextUtils.isEmpty(baseInfoEntity.getSR())) {
                // The SR text holds two values joined by '*', escaped because split takes a regex:
                // "10.5*12.3" shows pressure 12.3 and support 10.5.
                String[] sr = baseInfoEntity.getSR().split("\\*");
                String content = String.format("短期压力位：%s    短期支撑位：%s", sr[1], sr[0]);
                SpannableString msp = new SpannableString(content);
                // Each value is colored opaque red at the first place it occurs in the formatted
                // text.
                msp.setSpan(new ForegroundColorSpan(0xFFFF3B30), content.indexOf(sr[1]),
                        content.indexOf(sr[1]) + sr[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(0xFFFF3B30), content.indexOf(sr[0]),
                        content.indexOf(sr[0]) + sr[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SRTextView.setText(msp);
            }
        } else {
            ((ViewGroup) SRTextView.getParent()).setVisibility(View.GONE);
        }
    }

    public void getMline() {
        stockDetailHeaderView.setMLineData((MinData) mModel.get("mline"));
    }

    public void getFiveMline() {
        stockDetailHeaderView.setFiveMLineData((MinData) mModel.get("fivemline"));
    }

    public void getDayKline() {
        // The day, week and month loaders each pass a period's bars together with that period's
        // KDJ and MACD lists.
        stockDetailHeaderView.setDayKline((DayData) mModel.get("day"), mModel.getList("dayKdj"), mModel.getList("dayMacd"));
    }

    public void getWeekKline() {
        stockDetailHeaderView.setWeekKline((DayData) mModel.get("week"), mModel.getList("weekKdj"), mModel.getList("weekMacd"));
    }

    public void getMonthKline() {
        stockDetailHeaderView.setMonthKline((DayData) mModel.get("month"), mModel.getList("monthKdj"), mModel.getList("monthMacd"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the periodic refresh while the screen is hidden; onRestart registers it again.
        RefreshControl.getIntance().unregisterRunnable(stockDetailHeaderView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    private void refresh() {
        // Registering under the header view as key lets onStop remove the same runnable.
        RefreshControl.getIntance().registerRunnable(stockDetailHeaderView, stockDetailHeaderView.getRefreshRunnable(),
                6L, true);
    }

    public boolean isBottomFragmentShow() {
        return isBottomFragmentShow;
    }

    /**
     * Tabs, pager and sticky scrolling switch together, so a hidden pager can't be scrolled into
     * view.
     */
    public void showBottomFragment(boolean isShow) {
        isBottomFragmentShow = isShow;
        slidingTabs.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(isShow ? View.VISIBLE : View.GONE);
        stickyNavLayout.setCanScroll(isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 800 returns chart settings; missing extras default to isRight true and
        // kBottomType 0.
        if (requestCode == 800 && resultCode == RESULT_OK && data != null) {
            stockDetailHeaderView.updateKLineView(data.getBooleanExtra("isRight", true),
                    data.getIntExtra("kBottomType", 0));
        }
    }
}
