/*
 * Shows one stock's detail screen: a header view with quotes and charts, and a tabbed pager of
 * fragments under it. The extra `type` picks which fragments, tab titles, analytics events and
 * support/resistance row are used. Setup wires the pager and tabs, asks `mControl` for base info
 * and the minute line, and starts the header's periodic refresh. Public methods such as
 * `getBaseInfo` and `getMline` read results that `mModel` holds under string keys and pass them to
 * the header view. The refresh is dropped in `onStop` and registered again in `onRestart`.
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
import com.belderix.fragment.v3.F10Fragment_;
import com.belderix.fragment.v3.KCZxgDetailRatingFragment_;
import com.belderix.fragment.zixuangu.NewsLimitFragment_;
import com.belderix.module.StockBaseEntity;
import com.belderix.module.v3.DayData;
import com.belderix.module.v3.MinData;
import com.belderix.utils.RefreshControl;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.KCStockDetailHeaderView;
import com.belderix.view.StickyNavLayout;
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

@EActivity(R.layout.activity_kc_zxg_detail)
public class KCZXGDetailActivity extends BaseActivity<SingleControl> {
    /**
     * Stock code used for the header, every request and every fragment argument.
     */
    @Extra
    String code;
    @Extra
    String stockName;
    /**
     * Expected to be `TYPE_ZXG` or `TYPE_MARKET`; any other value makes `initView` skip all setup.
     */
    @Extra
    int type;
    public static final int TYPE_ZXG = 1;
    public static final int TYPE_MARKET = 0;
    /**
     * Created when the activity object is built and handed to the header view in `initView`.
     */
    private Handler mHandler = new Handler();

    @ViewById
    StickyNavLayout stickyNavLayout;
    @ViewById(R.id.id_stickynavlayout_topview)
    KCStockDetailHeaderView stockDetailHeaderView;
    @ViewById(R.id.id_stickynavlayout_indicator)
    TabLayout slidingTabs;
    @ViewById(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.SRTextView)
    TextView SRTextView;
    /**
     * Tab index selected once the adapter is attached.
     */
    @Extra
    int pos;
    private BaseStatePagerAdapter pagerAdapter;

    @AfterViews
    void initView(){
        if (type == TYPE_ZXG || type == TYPE_MARKET) {
            // Replaced by the text "null" so the F10 fragment argument is never a null reference.
            if (stockName == null) {
                stockName = "null";
            }
            // Titles are looked up per position in `getFragmentTitles`, so the title array order
            // must match the order of `getFragmentList`.
            pagerAdapter = new BaseStatePagerAdapter(getSupportFragmentManager(), getFragmentList()) {
                @Override
                public CharSequence getPageTitleData(int position) {
                    return getFragmentTitles(position);
                }
            };
            viewPager.setAdapter(pagerAdapter);
            slidingTabs.setupWithViewPager(viewPager);
            slidingTabs.setTabMode(TabLayout.MODE_FIXED);

            // The header shares this activity's control object and gets the code, type and handler
            // before any data arrives.
            stockDetailHeaderView.setSingleControl(mControl);
            stockDetailHeaderView.setCode(code);
            stockDetailHeaderView.setType(type);
            stockDetailHeaderView.setIsShowTrading();
            stockDetailHeaderView.setHandler(mHandler);

            // Set after `setAdapter`, because the pager needs the adapter before it can select a
            // page.
            viewPager.setCurrentItem(pos);
            // This loading dialog is closed in `getBaseInfo`.
            UiShowUtil.showDialog(this, true);
            requestAllData();
            // Starts the periodic header refresh; `onStop` unregisters it and `onRestart`
            // registers it again.
            refresh();
            slidingTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The listener moves the pager itself, so tapping a tab always switches the
                    // page.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (type == TYPE_ZXG) {
                        String eventName = "";
                        // In the ZXG mode, tab positions map to fixed event names in tab order.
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
                        MobclickAgent.onEvent(KCZXGDetailActivity.this, eventName);
                    } else if (type == TYPE_MARKET) {
                        // The market event name carries the index, so tab 2 logs "hushenTab2".
                        MobclickAgent.onEvent(KCZXGDetailActivity.this, "hushenTab" + tab.getPosition());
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


    /**
     * Asks for base info and the minute line (second argument 0), which `getBaseInfo` and
     * `getMline` then read back from `mModel` under "baseInfo" and "mline".
     */
    public void requestAllData(){
        mControl.getStockBaseInfo(code);
        mControl.getMLine(code,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the optional-stock state is checked again after returning from
        // another screen; `checkOptionalStock` reads the answer under "check".
        mControl.checkStock(code);
    }

    /**
     * Reloads the array on each call; `position` must be below the array length, or `get` throws
     * `IndexOutOfBoundsException`.
     */
    private String getFragmentTitles(int position) {
        String[] titles;
        if (type == TYPE_ZXG) {
            titles = getResources().getStringArray(R.array.zxg_fragment_news_title_kc);
        } else {
            titles = getResources().getStringArray(R.array.zxg_fragment_market_title);
        }
        return Arrays.asList(titles).get(position);
    }

    public void onNetWorkError() {
    }

    private StockBaseEntity baseInfoEntity;

    /**
     * AndroidAnnotations runs this on a background thread, not the UI thread.
     */
    @Background
    void getDetailData() {
        mControl.getZXGDataDetail(code);
    }


    /**
     * ZXG mode gives four tabs (F10, core theme, and news lists of type 1 and 2); market mode
     * gives three rating fragments of type 0, 1 and 2. The list order is the tab order.
     */
    private List<Fragment> getFragmentList() {
        List<Fragment> viewFragments = new ArrayList<Fragment>();
        if (type == TYPE_ZXG) {
            new F10Fragment_();
            viewFragments.add(F10Fragment_.builder().arg("code", code).arg("stockName", stockName).build());
            new CoreThemeFragment_();
            viewFragments.add(CoreThemeFragment_.builder().arg("stockCode", code).build());
            new NewsLimitFragment_();
            viewFragments.add(NewsLimitFragment_.builder().arg("code", code).arg("type", 1).build());
            new NewsLimitFragment_();
            viewFragments.add(NewsLimitFragment_.builder().arg("code", code).arg("type", 2).build());
        } else {
            new KCZxgDetailRatingFragment_();
            viewFragments.add(KCZxgDetailRatingFragment_.builder().arg("code", code).arg("type", 0).build());
            new KCZxgDetailRatingFragment_();
            viewFragments.add(KCZxgDetailRatingFragment_.builder().arg("code", code).arg("type", 1).build());
            new KCZxgDetailRatingFragment_();
            viewFragments.add(KCZxgDetailRatingFragment_.builder().arg("code", code).arg("type", 2).build());
        }
        return viewFragments;
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void search() {
        // Opens search with request code 23; `onActivityResult` here acts only on code 800.
        startActivityForResult(new Intent(this, SearchGuPiaoActivityV2_.class)
                .putExtra("pid", 0L).putExtra("type", 1), 23);
    }

    /**
     * Works by substring matching. "added" together with "true" marks the stock as optional;
     * "added" without "true" clears it; a result without "added" leaves the header unchanged. A
     * null result throws.
     */
    public void checkOptionalStock() {
        String result = (String) mModel.get("check");
        if (result.indexOf("added") != -1) {
            if (result.indexOf("true") != -1) {
                stockDetailHeaderView.setOptionalStock(true);
            } else {
                stockDetailHeaderView.setOptionalStock(false);
            }
        }
    }

    /**
     * Closes the loading dialog, sets the title as "Name(code)", fills the header, then asks
     * `RefreshControl` to run the header's next refresh.
     */
    public void getBaseInfo() {
        UiShowUtil.cancelDialog();
        baseInfoEntity = (StockBaseEntity) mModel.get("baseInfo");
        ((TextView) findViewById(R.id.title)).setText(baseInfoEntity.getName() + "(" + baseInfoEntity.getCode() + ")");
        SimpleDateFormat updateDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        stockDetailHeaderView.setData(baseInfoEntity);
        RefreshControl.getIntance().executeNext(stockDetailHeaderView);
        if (type == TYPE_ZXG) {
            if (!TextUtils.isEmpty(baseInfoEntity.getSR())) {
                // `split` takes a regex, so `*` is escaped to split on the literal star. The first
                // part is the support level and the second the pressure level, so "10.5*12.3"
                // shows 12.3 as pressure and 10.5 as support. At least two parts are needed.
                String[] sr = baseInfoEntity.getSR().split("\\*");
                String content = String.format("短期压力位：%s    短期支撑位：%s", sr[1], sr[0]);
                SpannableString msp = new SpannableString(content);

                // The spans are placed by `indexOf` of each value in `content`, so the first
                // occurrence of that text is the one coloured.
                msp.setSpan(new ForegroundColorSpan(0xFFFF3B30), content.indexOf(sr[1]), content.indexOf(sr[1]) + sr[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(0xFFFF3B30), content.indexOf(sr[0]), content.indexOf(sr[0]) + sr[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SRTextView.setText(msp);
            }
        } else {
            ((ViewGroup)SRTextView.getParent()).setVisibility(View.GONE);
        }
    }

    public void getMline() {
        stockDetailHeaderView.setMLineData((MinData) mModel.get("mline"));
    }

    public void getFiveMline() {
        stockDetailHeaderView.setFiveMLineData((MinData) mModel.get("fivemline"));
    }

    public void getDayKline() {
        // Day K-line data is passed with its KDJ and MACD lists; the week and month methods use
        // the same pattern with their own keys.
        stockDetailHeaderView.setDayKline((DayData)mModel.get("day"), mModel.getList("dayKdj"), mModel.getList("dayMacd"));

    }

    public void getWeekKline() {
        stockDetailHeaderView.setWeekKline((DayData)mModel.get("week"), mModel.getList("weekKdj"), mModel.getList("weekMacd"));

    }

    public void getMonthKline() {
        stockDetailHeaderView.setMonthKline((DayData)mModel.get("month"), mModel.getList("monthKdj"), mModel.getList("monthMacd"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the periodic refresh while the screen is not visible; the header view is the
        // registration key.
        RefreshControl.getIntance().unregisterRunnable(stockDetailHeaderView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers the refresh again, since `onStop` removed it; the first registration happens
        // in `initView`.
        refresh();
    }

    private void refresh(){
        // Keyed by the header view, which is the key `unregisterRunnable` uses in `onStop`. The
        // value 6 and `true` are passed as they stand.
        RefreshControl.getIntance().registerRunnable(stockDetailHeaderView, stockDetailHeaderView.getRefreshRunnable(), 6L, true);
    }

    private boolean isBottomFragmentShow = true;
    public boolean isBottomFragmentShow() {
        return isBottomFragmentShow;
    }

    /**
     * Hiding the tabs and pager also turns off sticky scrolling; `isBottomFragmentShow` reports
     * the last value set.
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
        // Only results for request code 800 with data are used; missing extras default to
        // `isRight` true and `kBottomType` 0.
        if (requestCode == 800 && resultCode == RESULT_OK && data != null) {
            stockDetailHeaderView.updateKLineView(data.getBooleanExtra("isRight", true), data.getIntExtra("kBottomType", 0));
        }
    }
}
