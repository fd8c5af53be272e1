/*
 * Shows one stock's price charts: intraday, five-day, and day, week and month candlesticks, with a
 * header of name, price and change, and an optional five-level bid/ask table. initViews sets the
 * controls from the intent extras, builds the tabs, wires the chart-view callbacks, asks for base
 * info and registers a periodic refresh. Each request goes through mControl, and each result is
 * read back from mModel under a fixed key by a get method, which hands it to a set method. The set
 * method merges it into a per-tab cache and redraws only if that tab is showing. A tab switch
 * clears the views, redraws from the cache, then fetches, and finish returns the chosen adjustment
 * and indicator to the caller.
 */
package com.belderix.activity.v3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.KDJEntity;
import com.belderix.module.MACDEntity;
import com.belderix.module.StockBaseEntity;
import com.belderix.module.v3.DayData;
import com.belderix.module.v3.MinData;
import com.belderix.utils.DateUtils;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.RefreshControl;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.Util;
import com.belderix.view.StockLineView;
import com.belderix.view.TabIndicatorViewV2;
import com.belderix.view.v3.KCMLineView;
import com.belderix.view.v3.KlineView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.kc_stock_line_activity)
public class KCStockLineActivity extends BaseActivity<SingleControl> implements RadioGroup.OnCheckedChangeListener, StockLineView.IOnTouchActionListener {

    @ViewById
    LinearLayout kLineTypeView, buySellContainer;
    @ViewById
    RadioGroup rgRight, rgVolume;
    @ViewById
    RadioButton rbCJL, rbKDJ, rbMACD, rbRightYes, rbRightNo;
    @ViewById
    TextView stockName,
            stockCode,
            amount,
            cur,
            time,
            changRate,
            cursorOpen,
            cursorHigh,
            cursorLow,
            cursorClose,
            cursorChangeRate,
            cursorTime,
            buyVolume1,
            buyVolume2,
            buyVolume3,
            buyVolume4,
            buyVolume5,
            sellVolume1,
            sellVolume2,
            sellVolume3,
            sellVolume4,
            sellVolume5,
            buyPrice1,
            buyPrice2,
            buyPrice3,
            buyPrice4,
            buyPrice5,
            sellPrice1,
            sellPrice2,
            sellPrice3,
            sellPrice4,
            sellPrice5;
    @ViewById
    KlineView kLineView;
    @ViewById
    LinearLayout cursorView;
    @ViewById
    RelativeLayout baseView;
    @ViewById
    KCMLineView mLineView;
    @ViewById(R.id.indicatorView)
    TabIndicatorViewV2 tabIndicatorView;
    @Extra
    String code;
    @Extra
    int currentChart;
    @Extra
    int kBottomType;
    @Extra
    boolean isRight;
    @Extra
    int activityType;     //0:不显示买卖五档   1：显示

    private StockBaseEntity baseInfoEntity;
    MinData minData;
    MinData fiveDayData;
    DayData dayDatas;
    List<KDJEntity> dayKDJList;
    List<MACDEntity> dayMACDList;
    DayData weekDatas;
    List<KDJEntity> weekKDJList;
    List<MACDEntity> weekMACDList;
    DayData monthDatas;
    List<KDJEntity> monthKDJList;
    List<MACDEntity> monthMACDList;
    /**
     * Last fetch time in milliseconds for each tab, indexed by currentChart 0 to 4. getChartData
     * uses it to skip requests for the same tab made within 3000 ms of each other.
     */
    private long[] clickTime = new long[5];
    /**
     * Ten rows of {volume, price} labels, ordered top to bottom from sell5 down to sell1 and then
     * buy1 to buy5. Row i is filled from trading entry i in setMLineData.
     */
    TextView[][] buyAndSell;
    /**
     * Set by a tab tap, which fetches right away. The next refresh tick then skips its own chart
     * fetch and clears the flag.
     */
    private boolean clickTab = false;

    @AfterViews
    void initViews() {
        // These setChecked calls run before the group listeners are attached at the end of
        // initViews. So they only set the radios and do not push types into kLineView.
        if (isRight) {
            rbRightYes.setChecked(true);
        } else {
            rbRightNo.setChecked(true);
        }
        // 0 is volume, 1 is KDJ and 2 is MACD, the same codes onCheckedChanged passes to the view.
        // Any other value leaves all three radios unchecked.
        switch (kBottomType) {
            case 0:
                rbCJL.setChecked(true);
                break;
            case 1:
                rbKDJ.setChecked(true);
                break;
            case 2:
                rbMACD.setChecked(true);
                break;
        }
        // Tab positions 0 to 4 are the currentChart values used by changeChartView, getChartData,
        // the set methods and the clickTime index.
        String[] title = {"分时", "五日", "日K", "周K", "月K"};
        List<String> titles = Arrays.asList(title);
        tabIndicatorView.setTitles(titles);
        tabIndicatorView.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                clickTab = true;
                // Both chart views are hidden first; changeChartView then shows only the one the
                // new tab uses.
                kLineView.setVisibility(View.GONE);
                mLineView.setVisibility(View.GONE);
                currentChart = position;
                changeChartView();
                // This fetch is not forced, so it is skipped if the same tab was fetched less than
                // 3000 ms ago.
                getChartData();
            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        mLineView.setmIOnTouchActinListener(this);
        kLineView.setmIOnTouchActinListener(this);
        kLineView.setDrawDaydataNum(60);
        // Sell levels come first so the ask side sits above the bid side. The row order must match
        // the order of the trading entries.
        buyAndSell = new TextView[][]{{sellVolume5, sellPrice5}, {sellVolume4, sellPrice4},
                {sellVolume3, sellPrice3}, {sellVolume2, sellPrice2},
                {sellVolume1, sellPrice1}, {buyVolume1, buyPrice1},
                {buyVolume2, buyPrice2}, {buyVolume3, buyPrice3},
                {buyVolume4, buyPrice4}, {buyVolume5, buyPrice5}};
        mLineView.setShowHighLightIndicator(true);
        kLineView.setShowHighLightIndicator(true);
        // Values 0 to 4 select the starting tab without animation. Any other value selects no tab.
        switch (currentChart) {
            case 0:
                //分时
            case 1:
                //五日
            case 2:
                //日线
            case 3:
                //周线
            case 4:
                //月线
                tabIndicatorView.selectPosition(currentChart, false);
                break;
        }
        kLineView.setOnKLineBottomTypeChanged(new StockLineView.OnKLineBottomTypeChanged() {

            @Override
            public void onKLineBottomTypeChanged(int type) {
                // Keeps kBottomType and the radio in step when the view itself changes the
                // indicator. kBottomType is sent back to the caller in finish.
                kBottomType = type;
                switch (type) {
                    case 0:
                        rbCJL.setChecked(true);
                        break;
                    case 1:
                        rbKDJ.setChecked(true);
                        break;
                    case 2:
                        rbMACD.setChecked(true);
                        break;
                }
            }
        });

        kLineView.setOnKLineRightTypeChanged(new StockLineView.OnKLineRightTypeChanged() {
            @Override
            public void onKLineRightTypeChanged(int type) {
                // Type 0 means the adjusted price (rbRightYes), matching the codes
                // onCheckedChanged sends with setK_RIGHT_TYPE.
                isRight = type == 0;
                if (isRight) {
                    rbRightYes.setChecked(true);
                } else {
                    rbRightNo.setChecked(true);
                }
                // The cached candles were built with the other adjustment, so all three periods
                // are dropped. With the caches null, getChartData(true) skips the throttle and
                // asks for a full series rather than an increment.
                dayDatas = null;
                weekDatas = null;
                monthDatas = null;
                kLineView.clearData();
                getChartData(true);
            }
        });

        kLineView.setShowTitles(false);
        // The loading dialog shown below stays up until getBaseInfo cancels it.
        mControl.getStockBaseInfo(code);
        refresh();
        UiShowUtil.showDialog(this, true);

        // The listeners are attached last so that the initial setChecked calls above do not reach
        // kLineView.
        rgRight.setOnCheckedChangeListener(this);
        rgVolume.setOnCheckedChangeListener(this);
    }

    private void changeChartView() {
        // Both option panels start hidden. Only intraday may show the bid/ask table, and only the
        // three K-line tabs show the indicator and adjustment bar.
        buySellContainer.setVisibility(View.GONE);
        kLineTypeView.setVisibility(View.GONE);
        switch (currentChart) {
            //分时
            case 0:
                setIsShowTrading();
                mLineView.clearData();
                mLineView.setVisibility(View.VISIBLE);
                // The view is cleared and then filled from the cache if one exists. With no cache
                // it stays blank until the next result arrives.
                mLineView.setMlineType(0);
                if (minData != null) {
                    mLineView.setData(minData);
                }
                break;
            //五日
            case 1:
                mLineView.clearData();
                mLineView.setVisibility(View.VISIBLE);
                mLineView.setMlineType(1);
                if (fiveDayData != null) {
                    mLineView.setData(fiveDayData);
                }
                break;
            //日K线
            case 2:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                kLineTypeView.setVisibility(View.VISIBLE);
                if (dayDatas != null) {
                    kLineView.setData(dayDatas, 2, dayKDJList, dayMACDList, isRight, kBottomType);
                }
                break;
            //周k线
            case 3:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                kLineTypeView.setVisibility(View.VISIBLE);
                if (weekDatas != null) {
                    kLineView.setData(weekDatas, 3, weekKDJList, weekMACDList, isRight, kBottomType);
                }
                break;
            //月K线
            case 4:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                kLineTypeView.setVisibility(View.VISIBLE);
                if (monthDatas != null) {
                    kLineView.setData(monthDatas, 4, monthKDJList, monthMACDList, isRight, kBottomType);
                }
                break;
        }
    }

    private void getChartData() {
        getChartData(false);
    }

    private void getChartData(boolean isInnerChanged) {
        // isInnerChanged skips the throttle. For example, a tab tapped at 10000 ms followed by a
        // refresh at 12000 ms gives a gap of 2000, which is under 3000, so the second request is
        // skipped.
        if (isInnerChanged || System.currentTimeMillis() - clickTime[currentChart] >= 3000) {
            clickTime[currentChart] = System.currentTimeMillis();
            switch (currentChart) {
                case 0:
                    if (minData == null) {
                        mControl.getMLine(code, 0);
                    } else {
                        // After the first load, the cached point count is sent, so the request
                        // refers to where the cache ends.
                        mControl.getMLine(code, minData.getMinData().size());
                    }
                    break;
                case 1:
                    mControl.getFiveMLine(code);
                    break;
                case 2:
                    if (dayDatas == null) {
                        // Chart tabs 2, 3 and 4 map to period codes 0, 1 and 2. The boolean is
                        // false when nothing is cached and true once a series exists to extend.
                        mControl.getKLine(code, 0, kBottomType, false, "80", isRight);
                    } else {
                        mControl.getKLine(code, 0, kBottomType, true, "80", isRight);
                    }
                    break;
                case 3:
                    if (weekDatas == null) {
                        mControl.getKLine(code, 1, kBottomType, false, "80", isRight);
                    } else {
                        mControl.getKLine(code, 1, kBottomType, true, "80", isRight);
                    }
                    break;
                case 4:
                    if (monthDatas == null) {
                        mControl.getKLine(code, 2, kBottomType, false, "80", isRight);
                    } else {
                        mControl.getKLine(code, 2, kBottomType, true, "80", isRight);
                    }
                    break;
            }
        }
    }


    public void setMLineData(MinData data) {
        // A null or empty result is ignored, so the cache and the view keep their last state.
        if (data != null && data.getMinData() != null && data.getMinData().size() != 0) {
            if (minData == null) {
                minData = data;
            } else {
                // The last cached point is dropped before the new points are appended. For
                // example, 120 cached points plus a result of 3 gives 119 + 3 = 122.
                minData.getMinData().remove(minData.getMinData().size() - 1);
                minData.getMinData().addAll(data.getMinData());
            }

            // The merge above always runs, but the view and the bid/ask table are updated only
            // while the intraday tab is showing.
            if (currentChart == 0) {
                mLineView.setMlineType(0);
                mLineView.setData(minData);
                if (data.getTrading() != null) {
                    minData.setTrading(data.getTrading());
                    DecimalFormat priceFormat = new DecimalFormat("0.00");
                    // Each level's price is coloured against data.getLast(): rise colour above it,
                    // fall colour below it, and black when equal.
                    for (int i = 0; i < data.getTrading().size(); i++) {
                        double price = data.getTrading().get(i).get(0);
                        double volume = data.getTrading().get(i).get(1);
                        buyAndSell[i][1].setText(String.valueOf(priceFormat.format(price)));
                        if (price > data.getLast()) {
                            buyAndSell[i][1].setTextColor(getResources().getColor(R.color.rise_up));
                        } else if (price < data.getLast()) {
                            buyAndSell[i][1].setTextColor(getResources().getColor(R.color.rise_down));
                        } else {
                            buyAndSell[i][1].setTextColor(getResources().getColor(R.color.black));
                        }
                        // Volume is divided by 100 and truncated, so 12,345 is shown as 123.
                        buyAndSell[i][0].setText(String.valueOf((long) (volume / 100)));
                    }
                }
            }
        }
    }

    public void setFiveMLineData(MinData data) {
        if (data != null && data.getMinData() != null && data.getMinData().size() != 0) {
            // The five-day request returns the whole series, so it replaces the cache.
            fiveDayData = data;
            // The cache is always replaced, but it is drawn only while the five-day tab is
            // showing; otherwise changeChartView draws it later.
            if (currentChart == 1) {
                mLineView.setMlineType(1);
                mLineView.setData(fiveDayData);
            }
        }
    }

    public void setDayKline(DayData data, List<KDJEntity> kdjDatas,
                            List<MACDEntity> macdDatas) {
        // The first result is stored as the cache. A null indicator list leaves the stored list as
        // it was.
        if (data != null && data.getKData() != null && data.getKData().size() != 0) {
            if (dayDatas == null) {
                dayDatas = data;
                if (kdjDatas != null) {
                    dayKDJList = kdjDatas;
                }
                if (macdDatas != null) {
                    dayMACDList = macdDatas;
                }
            } else {
                // Same merge as the intraday series: the last cached bar is replaced by the new
                // bars. For example, 80 cached bars plus 2 new ones gives 79 + 2 = 81.
                dayDatas.getKData().remove(dayDatas.getKData().size() - 1);
                dayDatas.getKData().addAll(data.getKData());
                if (kdjDatas != null) {
                    // When kdjDatas arrives on an incremental load and no KDJ list is held yet,
                    // it is stored as is. The MACD, week and month lists are handled the same way.
                    if (dayKDJList == null) {
                        dayKDJList = kdjDatas;
                    } else {
                        dayKDJList.remove(dayKDJList.size() - 1);
                        dayKDJList.addAll(kdjDatas);
                    }
                }
                if (macdDatas != null) {
                    if (dayMACDList == null) {
                        dayMACDList = macdDatas;
                    } else {
                        dayMACDList.remove(dayMACDList.size() - 1);
                        dayMACDList.addAll(macdDatas);
                    }
                }
            }
            // Redraws only while the day tab is showing, passing the current adjustment and
            // indicator type.
            if (currentChart == 2) {
                kLineView.setData(dayDatas, 2, dayKDJList, dayMACDList, isRight, kBottomType);
            }
        }
    }

    /**
     * Same merge rules as setDayKline, applied to the week cache and drawn only while tab 3 is
     * showing.
     */
    public void setWeekKline(DayData data, List<KDJEntity> kdjDatas,
                             List<MACDEntity> macdDatas) {
        if (data != null && data.getKData() != null && data.getKData().size() != 0) {
            if (weekDatas == null) {
                weekDatas = data;
                if (kdjDatas != null) {
                    weekKDJList = kdjDatas;
                }
                if (macdDatas != null) {
                    weekMACDList = macdDatas;
                }
            } else {
                weekDatas.getKData().remove(weekDatas.getKData().size() - 1);
                weekDatas.getKData().addAll(data.getKData());
                if (kdjDatas != null) {
                    if (weekKDJList == null) {
                        weekKDJList = kdjDatas;
                    } else {
                        weekKDJList.remove(weekKDJList.size() - 1);
                        weekKDJList.addAll(kdjDatas);
                    }
                }
                if (macdDatas != null) {
                    if (weekMACDList == null) {
                        weekMACDList = macdDatas;
                    } else {
                        weekMACDList.remove(weekMACDList.size() - 1);
                        weekMACDList.addAll(macdDatas);
                    }
                }
            }
            if (currentChart == 3) {
                kLineView.setData(weekDatas, 3, weekKDJList, weekMACDList, isRight, kBottomType);
            }
        }
    }

    /**
     * Same merge rules as setDayKline, applied to the month cache and drawn only while tab 4 is
     * showing.
     */
    public void setMonthKline(DayData data, List<KDJEntity> kdjDatas,
                              List<MACDEntity> macdDatas) {
        if (data != null && data.getKData() != null && data.getKData().size() != 0) {
            if (monthDatas == null) {
                monthDatas = data;
                if (kdjDatas != null) {
                    monthKDJList = kdjDatas;
                }
                if (macdDatas != null) {
                    monthMACDList = macdDatas;
                }
            } else {
                monthDatas.getKData().remove(monthDatas.getKData().size() - 1);
                monthDatas.getKData().addAll(data.getKData());
                if (kdjDatas != null) {
                    if (monthKDJList == null) {
                        monthKDJList = kdjDatas;
                    } else {
                        monthKDJList.remove(monthKDJList.size() - 1);
                        monthKDJList.addAll(kdjDatas);
                    }
                }
                if (macdDatas != null) {
                    if (monthMACDList == null) {
                        monthMACDList = macdDatas;
                    } else {
                        monthMACDList.remove(monthMACDList.size() - 1);
                        monthMACDList.addAll(macdDatas);
                    }
                }
            }
            if (currentChart == 4) {
                kLineView.setData(monthDatas, 4, monthKDJList, monthMACDList, isRight, kBottomType);
            }
        }

    }

    public void getBaseInfo() {
        // Closes the dialog opened in initViews, then fills the header from the "baseInfo" entry
        // in mModel.
        UiShowUtil.cancelDialog();
        baseInfoEntity = (StockBaseEntity) mModel.get("baseInfo");
        stockName.setText(StringUtils.returnStr(baseInfoEntity.getName()));
        stockCode.setText(StringUtils.returnStr(baseInfoEntity.getCode()));
        // A non-empty suspend text marks a halted stock. The traded amount is hidden, and that
        // text takes the change-rate slot in the stop colour.
        if (!TextUtils.isEmpty(baseInfoEntity.getSuspend())) {
            amount.setVisibility(View.GONE);
            cur.setText(DoubleUtil.formatDoubleDot2(baseInfoEntity.getCur()));
            cur.setTextColor(getResources().getColor(R.color.rise_stop));
            changRate.setText(baseInfoEntity.getSuspend());
            changRate.setTextColor(getResources().getColor(R.color.rise_stop));
        } else {
            amount.setVisibility(View.VISIBLE);
            cur.setText(DoubleUtil.formatDoubleDot2(baseInfoEntity.getCur()));
            amount.setText("成交  " + Util.translate_long_thousand(baseInfoEntity.getBaseData().getAmount()) + "手");
            // The sign of the change rate picks the colour, and only a positive rate gets a "+"
            // prefix. A rate of exactly 0 uses the stop colour.
            if (baseInfoEntity.getChangeRate() > 0) {
                changRate.setText("+" + DoubleUtil.formatDoubleDot2(baseInfoEntity.getChangeRate()) + "%");
                cur.setTextColor(getResources().getColor(R.color.rise_up));
                changRate.setTextColor(getResources().getColor(R.color.rise_up));
            } else if (baseInfoEntity.getChangeRate() < 0) {
                changRate.setText(DoubleUtil.formatDoubleDot2(baseInfoEntity.getChangeRate()) + "%");
                cur.setTextColor(getResources().getColor(R.color.rise_down));
                changRate.setTextColor(getResources().getColor(R.color.rise_down));
            }
            if (baseInfoEntity.getChangeRate() == 0) {
                changRate.setText(DoubleUtil.formatDoubleDot2(baseInfoEntity.getChangeRate()) + "%");
                cur.setTextColor(getResources().getColor(R.color.rise_stop));
                changRate.setTextColor(getResources().getColor(R.color.rise_stop));
            }
        }
        time.setText("时间：" + DateUtils.getDateStr(baseInfoEntity.getTime(), "HH:mm:ss"));
        // Called after the header is drawn, with the same baseView key used to register and
        // unregister the refresh runnable.
        RefreshControl.getIntance().executeNext(baseView);
    }


    /**
     * Each get method reads its result from mModel under a fixed key and passes it to the matching
     * set method, which merges and draws it.
     */
    public void getMline() {
        setMLineData((MinData) mModel.get("mline"));
    }

    public void getFiveMline() {
        setFiveMLineData((MinData) mModel.get("fivemline"));
    }

    /**
     * The K-line getters also read the KDJ and MACD lists for the same period, so candles and
     * indicators merge together.
     */
    public void getDayKline() {
        setDayKline((DayData) mModel.get("day"), mModel.getList("dayKdj"),
                mModel.getList("dayMacd"));
    }

    public void getWeekKline() {
        setWeekKline((DayData) mModel.get("week"), mModel.getList("weekKdj"),
                mModel.getList("weekMacd"));
    }

    public void getMonthKline() {
        setMonthKline((DayData) mModel.get("month"), mModel.getList("monthKdj"),
                mModel.getList("monthMacd"));
    }

    Runnable refresh = () -> refreshData();

    // 刷新数据
    private void refreshData() {
        // Base info is refreshed on every tick. The chart fetch is skipped once after a tab tap,
        // because the tap already fetched.
        mControl.getStockBaseInfo(code);
        if (clickTab) {
            clickTab = false;
        } else {
            getChartData();
        }
    }

    private void refresh() {
        // Registers the periodic runnable keyed by baseView. It is removed in onStop and
        // re-registered in onRestart.
        RefreshControl.getIntance().registerRunnable(baseView, refresh, 6, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RefreshControl.getIntance().unregisterRunnable(baseView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    /**
     * Called only from the intraday branch of changeChartView. activityType 1 shows the bid/ask
     * table; any other value hides it.
     */
    public void setIsShowTrading() {
        if (activityType == 1) {
            buySellContainer.setVisibility(View.VISIBLE);
        } else {
            buySellContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTouchDownAndMove() {
        cursorView.setVisibility(View.VISIBLE);
        switch (currentChart) {
            //分时图
            case 0:
                cursorClose.setVisibility(View.VISIBLE);
                cursorChangeRate.setVisibility(View.GONE);
                cursorTime.setText(mLineView.getTime());
                cursorOpen.setText(mLineView.getPrice());
                cursorHigh.setText(mLineView.getChangeRate());
                cursorLow.setText(mLineView.getAmount());
                cursorClose.setText(mLineView.getAvgPrice());
                break;
            //五日分时图
            case 1:
                cursorClose.setVisibility(View.GONE);
                cursorChangeRate.setVisibility(View.GONE);
                cursorTime.setText(mLineView.getTime());
                cursorOpen.setText(mLineView.getPrice());
                cursorHigh.setText(mLineView.getChangeRate());
                cursorLow.setText(mLineView.getAmount());
                break;
            //日K线
            case 2:
                //周k线
            case 3:
                //月K线
            case 4:
                cursorClose.setVisibility(View.VISIBLE);
                cursorChangeRate.setVisibility(View.VISIBLE);
                cursorTime.setText(kLineView.getTime());
                cursorOpen.setText(kLineView.getOpen());
                cursorHigh.setText(kLineView.getHigh());
                cursorLow.setText(kLineView.getLow());
                cursorClose.setText(kLineView.getClose());
                cursorChangeRate.setText(kLineView.getChangeRateStr());
                break;
        }
    }

    @Override
    public void onTouchUp() {
        // Hides the cursor overlay when the finger lifts.
        kLineView.setVolumeLastIndex();
        cursorView.setVisibility(View.GONE);
    }

    @Click
    void close() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbCJL:
                if (rbCJL.isChecked()) {
                    kLineView.setK_BOTTOM_TYPE(0);
                }
                break;
            case R.id.rbKDJ:
                if (rbKDJ.isChecked()) {
                    kLineView.setK_BOTTOM_TYPE(1);
                }
                break;
            case R.id.rbMACD:
                if (rbMACD.isChecked()) {
                    kLineView.setK_BOTTOM_TYPE(2);
                }
                break;
            case R.id.rbRightNo:
                if (rbRightNo.isChecked()) {
                    kLineView.setK_RIGHT_TYPE(1);
                }
                break;
            case R.id.rbRightYes:
                if (rbRightYes.isChecked()) {
                    kLineView.setK_RIGHT_TYPE(0);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Every finish, including the close button, returns the current adjustment and indicator
        // type with RESULT_OK so the caller can reuse them.
        setResult(RESULT_OK, new Intent().putExtra("isRight", isRight).putExtra("kBottomType", kBottomType));
        super.finish();
    }
}
