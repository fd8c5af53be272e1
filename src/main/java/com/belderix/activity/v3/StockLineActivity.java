/*
 * Shows one stock's chart screen: a header with price, change rate and volume, plus five chart
 * modes (intraday, five-day, daily, weekly and monthly K-line) picked from a tab bar. Requests go
 * out through mControl, and results come back through the public get* callbacks. Those callbacks
 * read mModel and pass the data to the set* methods, which merge it into per-mode caches and draw
 * it only if that mode is on screen. A RefreshControl runnable keyed on baseView polls base info
 * and the current chart, and it is unregistered in onStop. currentChart (0 to 4) selects the mode
 * everywhere and indexes clickTime, so it must stay in that range.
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
import com.belderix.view.v3.KlineView;
import com.belderix.view.v3.MLineView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_line_activity)
public class StockLineActivity extends BaseActivity<SingleControl> implements
        RadioGroup.OnCheckedChangeListener, StockLineView.IOnTouchActionListener {
    /**
     * Stock code sent with every data request.
     */
    @Extra
    String code;
    /**
     * Selected chart mode, matching the tab order: 0 intraday, 1 five-day, 2 day K, 3 week K, 4
     * month K; it also indexes clickTime.
     */
    @Extra
    int currentChart;
    /**
     * Indicator under the K-line: 0 volume, 1 KDJ, 2 MACD; it is returned to the caller in finish.
     */
    @Extra
    int kBottomType;
    /**
     * Adjustment flag sent with K-line requests; true matches view right type 0 and rbRightYes,
     * and it is returned to the caller in finish.
     */
    @Extra
    boolean isRight;
    /**
     * Any other value keeps the order book hidden (see setIsShowTrading).
     */
    @Extra
    int activityType;//1: 分时图显示买五卖五
    @ViewById(R.id.indicatorView)
    TabIndicatorViewV2 tabIndicatorView;
    @ViewById
    MLineView mLineView;
    @ViewById
    KlineView kLineView;
    @ViewById
    TextView stockName, stockCode, cur, changRate, time, amount;
    @ViewById
    RadioButton rbCJL, rbKDJ, rbMACD, rbRightNo, rbRightYes;
    @ViewById
    RadioGroup rgRight, rgVolume;
    @ViewById
    RelativeLayout baseView;
    @ViewById
    LinearLayout buySellContainer;
    @ViewById
    TextView sellVolume5, sellVolume4, sellVolume3, sellVolume2, sellVolume1, buyVolume1, buyVolume2, buyVolume3, buyVolume4, buyVolume5;
    @ViewById
    TextView sellPrice5, sellPrice4, sellPrice3, sellPrice2, sellPrice1, buyPrice1, buyPrice2, buyPrice3, buyPrice4, buyPrice5;
    /**
     * Ten rows of {volume, price} views, ordered sell5 down to sell1, then buy1 to buy5;
     * setMLineData writes trading entry i into row i, so the order of the trading list must match
     * this order.
     */
    TextView[][] buyAndSell;
    @ViewById
    LinearLayout kLineTypeView;

    // 十字线
    @ViewById
    LinearLayout cursorView;
    /**
     * Crosshair labels named for K-line bars; the intraday modes reuse them for other values (see
     * onTouchDownAndMove).
     */
    @ViewById
    TextView cursorTime, cursorOpen, cursorHigh,
            cursorLow, cursorClose, cursorChangeRate;


    private StockBaseEntity baseInfoEntity;
    /**
     * Time of the last request for each chart mode, indexed by currentChart; a mode fetched less
     * than 3000 ms ago is not fetched again unless forced.
     */
    private long[] clickTime = new long[5];
    /**
     * Set when a tab is tapped, so the next poll skips one chart fetch, since the tap already sent
     * one.
     */
    private boolean clickTab = false;

    /**
     * Per-mode caches; null means not yet loaded, which makes the next request a full load instead
     * of an incremental one.
     */
    MinData minData;
    MinData fiveDayData;
    DayData dayDatas;
    DayData weekDatas;
    DayData monthDatas;

    /**
     * Indicator lists kept beside each K-line cache and merged the same way as the bars.
     */
    List<KDJEntity> dayKDJList;
    List<KDJEntity> weekKDJList;
    List<KDJEntity> monthKDJList;
    List<MACDEntity> dayMACDList;
    List<MACDEntity> weekMACDList;
    List<MACDEntity> monthMACDList;

    /**
     * Runs after view injection. The radio buttons are checked before the group listeners are set
     * at the end, so these first checks do not push types into kLineView; the extras reach the
     * view through setData instead.
     */
    @AfterViews
    void initViews() {
        //设置显示成交量or KDJ or MACD
        if (isRight) {
            rbRightYes.setChecked(true);
        } else {
            rbRightNo.setChecked(true);
        }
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


        // Tab positions 0 to 4 are the same values as currentChart, so the listener stores the
        // position directly.
        String[] title = new String[]{"分时", "五日", "日K", "周K", "月K"};
        List<String> titles = Arrays.asList(title);
        tabIndicatorView.setTitles(titles);
        tabIndicatorView.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // The tap fetches at once (still subject to the 3000 ms throttle), so clickTab
                // makes the next poll skip its chart fetch. Both views are hidden, and
                // changeChartView shows the right one from the cache before new data arrives.
                clickTab = true;
                kLineView.setVisibility(View.GONE);
                mLineView.setVisibility(View.GONE);
                currentChart = position;
                changeChartView();
                getChartData();
            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        mLineView.setmIOnTouchActinListener(this);
        kLineView.setmIOnTouchActinListener(this);
        kLineView.setDrawDaydataNum(60);

        buyAndSell = new TextView[][]{{sellVolume5, sellPrice5}, {sellVolume4, sellPrice4}, {sellVolume3, sellPrice3}
                , {sellVolume2, sellPrice2}, {sellVolume1, sellPrice1}, {buyVolume1, buyPrice1}, {buyVolume2, buyPrice2}
                , {buyVolume3, buyPrice3}, {buyVolume4, buyPrice4}, {buyVolume5, buyPrice5}};

        mLineView.setShowHighLightIndicator(true);
        kLineView.setShowHighLightIndicator(true);

        // Only modes 0 to 4 select a tab here.
        switch (currentChart) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                tabIndicatorView.selectPosition(currentChart, false);
                break;
        }

        // Keeps kBottomType and the radio group in step when the chart view itself changes the
        // indicator type.
        kLineView.setOnKLineBottomTypeChanged(new StockLineView.OnKLineBottomTypeChanged() {
            @Override
            public void onKLineBottomTypeChanged(int type) {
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
                // Right type 0 means adjusted. The cached bars were loaded under the old setting,
                // so all three K-line caches are cleared. getChartData(true) then skips the
                // throttle, and because the caches are null, each request is a full load.
                isRight = (type == 0);
                if (isRight) {
                    rbRightYes.setChecked(true);
                } else {
                    rbRightNo.setChecked(true);
                }
                dayDatas = null;
                weekDatas = null;
                monthDatas = null;
                kLineView.clearData();
                getChartData(true);
            }
        });
        kLineView.setShowTitles(false);

        // Base info is requested once now and again on each poll; the dialog shown here is closed
        // in getBaseInfo.
        mControl.getStockBaseInfo(code);
        refresh();
        UiShowUtil.showDialog(this, true);
        rgRight.setOnCheckedChangeListener(this);
        rgVolume.setOnCheckedChangeListener(this);
    }

    /**
     * Shows the view for currentChart and redraws it from the cache; with a null cache the view
     * stays cleared until the matching set* callback fills it. The order book and the K-line type
     * bar are hidden first and shown again only by the modes that use them.
     */
    private void changeChartView() {
        buySellContainer.setVisibility(View.GONE);
        kLineTypeView.setVisibility(View.GONE);
        switch (currentChart) {
            case 0:
                // Intraday is the only mode that can show the order book.
                setIsShowTrading();
                mLineView.clearData();
                mLineView.setVisibility(View.VISIBLE);
                mLineView.setMlineType(0);
                if (null != minData) {
                    mLineView.setData(minData);
                }
                break;
            case 1:
                mLineView.clearData();
                mLineView.setVisibility(View.VISIBLE);
                mLineView.setMlineType(1);
                if (null != fiveDayData) {
                    mLineView.setData(fiveDayData);
                }
                break;
            case 2:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                kLineTypeView.setVisibility(View.VISIBLE);
                if (null != dayDatas) {
                    kLineView.setData(dayDatas, 2, dayKDJList, dayMACDList, isRight, kBottomType);
                }
                break;
            case 3:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                kLineTypeView.setVisibility(View.VISIBLE);
                if (null != weekDatas) {
                    kLineView.setData(weekDatas, 3, weekKDJList, weekMACDList, isRight, kBottomType);
                }
                break;
            case 4:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                kLineTypeView.setVisibility(View.VISIBLE);
                if (null != monthDatas) {
                    kLineView.setData(monthDatas, 4, monthKDJList, monthMACDList, isRight, kBottomType);
                }
                break;
        }
    }


    /**
     * comments:根据当前选中下标，控制是否刷新数据
     */
    private void getChartData() {
        getChartData(false);
    }

    /**
     * isInnerChanged skips the per-mode throttle; without it, a mode fetched less than 3000 ms ago
     * is left alone. Example: after a fetch at t=8000, a call at t=10000 sends nothing (2000 <
     * 3000), and a call at t=11000 sends (3000 >= 3000).
     */
    private void getChartData(boolean isInnerChanged) {
        if (isInnerChanged || System.currentTimeMillis() - clickTime[currentChart] >= 3000L) {
            clickTime[currentChart] = System.currentTimeMillis();
            switch (currentChart) {
                case 0:
                    // With no cache the start value is 0; with a cache it is the cached point
                    // count, so 120 cached points sends 120.
                    if (null == minData) {
                        mControl.getMLine(code, 0);
                    } else {
                        mControl.getMLine(code, minData.getMinData().size());
                    }
                    break;
                case 1:
                    mControl.getFiveMLine(code);
                    break;
                case 2:
                    // The second argument picks the period (0 day, 1 week, 2 month); the fourth is
                    // true only when that period is already cached.
                    if (null == dayDatas) {
                        mControl.getKLine(code, 0, kBottomType, false, "80", isRight);
                    } else {
                        mControl.getKLine(code, 0, kBottomType, true, "80", isRight);
                    }
                    break;
                case 3:
                    if (null == weekDatas) {
                        mControl.getKLine(code, 1, kBottomType, false, "80", isRight);
                    } else {
                        mControl.getKLine(code, 1, kBottomType, true, "80", isRight);
                    }
                    break;
                case 4:
                    if (null == monthDatas) {
                        mControl.getKLine(code, 2, kBottomType, false, "80", isRight);
                    } else {
                        mControl.getKLine(code, 2, kBottomType, true, "80", isRight);
                    }
                    break;
            }
        }
    }


    /**
     * Null or empty responses are ignored, so the cached list is never replaced by an empty one.
     * The first response becomes the cache; each later one drops the cached last point and appends
     * the batch, so 10 cached points plus a batch of 3 gives 12. The chart and the order book are
     * updated only while intraday is showing.
     */
    public void setMLineData(MinData data) {
        if (null == data || null == data.getMinData() || data.getMinData().size() == 0)
            return;
        if (minData == null) {
            minData = data;
        } else {
            minData.getMinData().remove(minData.getMinData().size() - 1);
            minData.getMinData().addAll(data.getMinData());
        }
        if (currentChart == 0) {
            mLineView.setMlineType(0);
            mLineView.setData(minData);
            // Trading is stored and drawn only in intraday mode. Each price is coloured against
            // data.getLast(): higher gets the rise colour, lower the fall colour, and equal gets
            // black. Volume is divided by 100 and truncated, so 12345 shows 123.
            if (data.getTrading() != null) {
                minData.setTrading(data.getTrading());
                DecimalFormat priceFormat = new DecimalFormat("0.00");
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
                    buyAndSell[i][0].setText(String.valueOf((long) (volume / 100)));
                }
            }
        }
    }

    public void setFiveMLineData(MinData data) {
        if (null == data || null == data.getMinData() || data.getMinData().size() == 0)
            return;
        // The five-day request returns the whole series, so it replaces the cache.
        fiveDayData = data;
        if (currentChart == 1) {
            mLineView.setMlineType(1);
            mLineView.setData(fiveDayData);
        }
    }

    /**
     * Uses the same merge as setMLineData: the first non-empty response becomes the cache along
     * with any indicator lists that came with it, and later ones replace the last bar and append
     * the rest. The cached lists are changed in place, so they must be modifiable. Drawn only when
     * day mode is showing.
     */
    public void setDayKline(DayData data, List<KDJEntity> kdjDatas, List<MACDEntity> macdDatas) {
        if (null == data || null == data.getKData() || data.getKData().size() == 0)
            return;
        if (null == dayDatas) {
            dayDatas = data;
            if (kdjDatas != null) {
                dayKDJList = kdjDatas;
            }
            if (macdDatas != null) {
                dayMACDList = macdDatas;
            }
        } else {
            dayDatas.getKData().remove(dayDatas.getKData().size() - 1);
            dayDatas.getKData().addAll(data.getKData());
            if (kdjDatas != null) {
                // If the first response had no KDJ list, a later one is stored as is.
                if (dayKDJList == null) {
                    dayKDJList = kdjDatas;
                } else {
                    // Trimmed and extended in step with the bars above.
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
        if (currentChart == 2) {
            kLineView.setData(dayDatas, 2, dayKDJList, dayMACDList, isRight, kBottomType);
        }
    }

    /**
     * Week version of setDayKline; it draws with type 3, only when the week tab is showing.
     */
    public void setWeekKline(DayData data, List<KDJEntity> kdjDatas, List<MACDEntity> macdDatas) {
        if (null == data || null == data.getKData() || data.getKData().size() == 0)
            return;
        if (null == weekDatas) {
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

    /**
     * Month version of setDayKline; it draws with type 4, only when the month tab is showing.
     */
    public void setMonthKline(DayData data, List<KDJEntity> kdjDatas, List<MACDEntity> macdDatas) {
        if (null == data || null == data.getKData() || data.getKData().size() == 0)
            return;
        if (null == monthDatas) {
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


    /**
     * Callback for base info: reads "baseInfo" from mModel and closes the loading dialog. A
     * non-empty suspend text takes the place of the change rate and hides the volume; otherwise
     * the colour follows the sign of the change rate, with a leading plus only when it is
     * positive.
     */
    public void getBaseInfo() {
        UiShowUtil.cancelDialog();
        baseInfoEntity = (StockBaseEntity) mModel.get("baseInfo");
        stockName.setText(StringUtils.returnStr(baseInfoEntity.getName()));
        stockCode.setText(StringUtils.returnStr(baseInfoEntity.getCode()));
        if (!TextUtils.isEmpty(baseInfoEntity.getSuspend())) {
            amount.setVisibility(View.GONE);
            cur.setText(DoubleUtil.formatDoubleDot2(baseInfoEntity.getCur()));
            cur.setTextColor(getResources().getColor(R.color.rise_stop));
            changRate.setText(baseInfoEntity.getSuspend());
            changRate.setTextColor(getResources().getColor(R.color.rise_stop));
        } else {
            amount.setVisibility(View.VISIBLE);
            cur.setText(DoubleUtil.formatDoubleDot2(baseInfoEntity.getCur()));
            amount.setText("成交  "
                    + Util.translate_long_thousand(baseInfoEntity.getBaseData().getAmount()) + "手");
            if (baseInfoEntity.getChangeRate() > 0) {
                changRate.setText("+"
                        + DoubleUtil.formatDoubleDot2(baseInfoEntity.getChangeRate())
                        + "%");
                cur.setTextColor(getResources().getColor(R.color.rise_up));
                changRate.setTextColor(getResources().getColor(R.color.rise_up));
            } else if (baseInfoEntity.getChangeRate() < 0) {
                changRate.setText(DoubleUtil.formatDoubleDot2(baseInfoEntity.getChangeRate())
                        + "%");
                cur.setTextColor(getResources().getColor(R.color.rise_down));
                changRate.setTextColor(getResources().getColor(R.color.rise_down));
            }
            // A zero rate uses the same colour as a suspended stock.
            if (baseInfoEntity.getChangeRate() == 0) {
                changRate.setText(DoubleUtil.formatDoubleDot2(baseInfoEntity.getChangeRate())
                        + "%");
                cur.setTextColor(getResources().getColor(R.color.rise_stop));
                changRate.setTextColor(getResources().getColor(R.color.rise_stop));
            }
        }
        time.setText("时间：" + DateUtils.getDateStr(baseInfoEntity.getTime(), "HH:mm:ss"));
        // Calls executeNext on RefreshControl with baseView, the same key the poll is registered
        // under, once the header is filled.
        RefreshControl.getIntance().executeNext(baseView);
    }

    /**
     * Result callbacks: each reads its mModel keys and passes them to the matching set* method,
     * which ignores null data.
     */
    public void getMline() {
        setMLineData((MinData) mModel.get("mline"));
    }

    public void getFiveMline() {
        setFiveMLineData((MinData) mModel.get("fivemline"));
    }

    public void getDayKline() {
        setDayKline((DayData) mModel.get("day"), mModel.getList("dayKdj"), mModel.getList("dayMacd"));
    }

    public void getWeekKline() {
        setWeekKline((DayData) mModel.get("week"), mModel.getList("weekKdj"), mModel.getList("weekMacd"));
    }

    public void getMonthKline() {
        setMonthKline((DayData) mModel.get("month"), mModel.getList("monthKdj"), mModel.getList("monthMacd"));
    }

    /**
     * Runs on each poll. Base info is always fetched. The chart fetch is skipped once right after
     * a tab tap; otherwise it still goes through the 3000 ms throttle.
     */
    private void refreshData() {
        mControl.getStockBaseInfo(code);
        if (clickTab) {
            clickTab = false;
        } else {
            getChartData();
        }
    }

    /**
     * Kept in a field so the same runnable is registered both at start and on restart.
     */
    Runnable refresh = () -> refreshData();

    /**
     * Registers the poll under baseView; called from initViews and onRestart.
     */
    private void refresh() {
        RefreshControl.getIntance().registerRunnable(baseView, refresh, 6, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops while the screen is stopped and is restarted in onRestart.
        RefreshControl.getIntance().unregisterRunnable(baseView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    public void setIsShowTrading() {
        if (activityType == 1) {
            buySellContainer.setVisibility(View.VISIBLE);
        } else {
            buySellContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the crosshair panel from the visible chart. Intraday reuses the K-line labels: open
     * shows price, high shows change rate, low shows amount and close shows average price.
     * Five-day hides close as well, and the K-line modes show all six fields.
     */
    @Override
    public void onTouchDownAndMove() {
        cursorView.setVisibility(View.VISIBLE);
        switch (currentChart) {
            case 0:
                cursorClose.setVisibility(View.VISIBLE);
                cursorChangeRate.setVisibility(View.GONE);
                cursorTime.setText(mLineView.getTime());
                cursorOpen.setText(mLineView.getPrice());
                cursorHigh.setText(mLineView.getChangeRate());
                cursorLow.setText(mLineView.getAmount());
                cursorClose.setText(mLineView.getAvgPrice());
                break;
            case 1:
                cursorClose.setVisibility(View.GONE);
                cursorChangeRate.setVisibility(View.GONE);
                cursorTime.setText(mLineView.getTime());
                cursorOpen.setText(mLineView.getPrice());
                cursorHigh.setText(mLineView.getChangeRate());
                cursorLow.setText(mLineView.getAmount());
                break;
            case 2:
            case 3:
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

    /**
     * Hides the panel when the finger lifts; setVolumeLastIndex is called on kLineView in every
     * mode, intraday included.
     */
    @Override
    public void onTouchUp() {
        kLineView.setVolumeLastIndex();
        cursorView.setVisibility(View.GONE);
    }

    @Click
    void close() {
        finish();
    }


    /**
     * Pushes radio choices into kLineView, and acts only when the button for checkedId is checked.
     * Bottom types 0, 1 and 2 map to CJL, KDJ and MACD. Right type 1 means not adjusted and 0
     * means adjusted, the same mapping the view's own callbacks use.
     */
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

    /**
     * Returns the final isRight and kBottomType to the caller with RESULT_OK on every close,
     * including the close button.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("isRight", isRight).putExtra("kBottomType", kBottomType));
        super.finish();
    }
}
