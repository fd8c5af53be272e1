/*
 * Shows a stock's header: the current price and change, a grid of quote figures, a five-level
 * buy/sell book, and one chart area that switches between intraday, five-day and day/week/month
 * candlestick charts from a tab strip. The host sets the code, SingleControl and type before tabs
 * are clicked or the refresh runnable runs, because those paths call mControl with code. Incoming
 * series are cached per chart and merged by the setXxx methods, which redraw only when that chart
 * is selected. A tab change redraws from the cache and then asks the control for newer data, at
 * most once every three seconds per chart.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.KDJEntity;
import com.belderix.module.MACDEntity;
import com.belderix.module.StockBaseEntity;
import com.belderix.module.v3.DayData;
import com.belderix.module.v3.MinData;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DividerGridItemDecoration;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.Util;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.view.v3.KlineView;
import com.belderix.view.v3.MLineView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.stock_detail_header_view)
public class StockDetailHeaderView extends LinearLayout {
    /**
     * These indices match the tab positions in initView, currentChart, the slots of clickTime, and
     * the chart kind passed to kLineView.setData and goStockLineActivity.
     */
    final static public int MLINE = 0;
    final static public int FIVE_MLINE = 1;
    final static public int DAY_KLINE = 2;
    final static public int WEEK_KLINE = 3;
    final static public int MONTH_KLINE = 4;

    @ViewById
    TabIndicatorViewV2 tabIndicatorView;
    @ViewById
    MLineView mLineView;
    @ViewById
    KlineView kLineView;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    BorderTextView tvAdd;
    @ViewById
    TextView tvNowPrice;
    @ViewById
    TextView tvRisePrice;
    @ViewById
    TextView tvRiseRatio;
    @ViewById
    TextView tvStop;

    /**
     * Visible only while the intraday tab is selected and type is 1. changeChartView hides it
     * first on every tab change.
     */
    @ViewById
    LinearLayout buySellContainer;

    /**
     * 卖出第五档成交量
     **/
    @ViewById
    TextView sellVolume5;

    /**
     * 卖出第五档价格
     **/
    @ViewById
    TextView sellPrice5;

    /**
     * 卖出第四档成交量
     **/
    @ViewById
    TextView sellVolume4;

    /**
     * 卖出第四档价格
     **/
    @ViewById
    TextView sellPrice4;

    /**
     * 卖出第三档成交量
     **/
    @ViewById
    TextView sellVolume3;

    /**
     * 卖出第三档价格
     **/
    @ViewById
    TextView sellPrice3;

    /**
     * 卖出第二档成交量
     **/
    @ViewById
    TextView sellVolume2;

    /**
     * 卖出第二档价格
     **/
    @ViewById
    TextView sellPrice2;

    /**
     * 卖出第一档成交量
     **/
    @ViewById
    TextView sellVolume1;

    /**
     * 卖出第一档价格
     **/
    @ViewById
    TextView sellPrice1;

    /**
     * 买入第一档成交量
     **/
    @ViewById
    TextView buyVolume1;

    /**
     * 买入第一档价格
     **/
    @ViewById
    TextView buyPrice1;

    /**
     * 买入第二档成交量
     **/
    @ViewById
    TextView buyVolume2;

    /**
     * 买入第二档价格
     **/
    @ViewById
    TextView buyPrice2;

    /**
     * 买入第三档成交量
     **/
    @ViewById
    TextView buyVolume3;

    /**
     * 买入第三档价格
     **/
    @ViewById
    TextView buyPrice3;

    /**
     * 买入第四档成交量
     **/
    @ViewById
    TextView buyVolume4;

    /**
     * 买入第四档价格
     **/
    @ViewById
    TextView buyPrice4;

    /**
     * 买入第五档成交量
     **/
    @ViewById
    TextView buyVolume5;

    /**
     * 买入第五档价格
     **/
    @ViewById
    TextView buyPrice5;

    /**
     * Built in initView once the views are bound. It has ten rows of {volume, price}: rows 0–4 are
     * sell levels 5 down to 1 and rows 5–9 are buy levels 1 to 5. Trading entry i fills row i, so
     * the trading list must come in that same order.
     */
    TextView[][] buyAndSell;

    String code;
    SingleControl mControl;
    Handler mHandler;

    /**
     * Holds one of the chart constants. It starts at 0 (MLINE), which matches the line chart being
     * made visible in initView.
     */
    int currentChart;

    /**
     * The bottom indicator choice reported by kLineView. It is passed along unchanged to each
     * K-line request and redraw.
     */
    int kBottomType = 0;
    /**
     * True while kLineView reports right type 0. A change here drops every cached K-line series
     * through updateKLineView.
     */
    boolean isRight = true;
    private ARecyclerViewAdapter recyclerViewListAdapter;

    /**
     * Per-chart caches. Each stays null until its first non-empty response, and the null checks in
     * changeChartView, getChartData and goLarge depend on that.
     */
    MinData minData;
    MinData fiveDayData;
    DayData dayDatas;
    DayData weekDatas;
    DayData monthDatas;

    /**
     * The indicator lists are merged the same way as their candle series, so they stay in step
     * with it one element per candle.
     */
    List<KDJEntity> dayKDJList;
    List<MACDEntity> dayMACDList;

    List<KDJEntity> weekKDJList;
    List<MACDEntity> weekMACDList;

    List<KDJEntity> monthKDJList;
    List<MACDEntity> monthMACDList;

    public StockDetailHeaderView(Context context) {
        this(context, null);
    }

    public StockDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The tag holds the current added state that setOptionalStock stores. Until setOptionalStock
     * has run once, the tag is null and the click does nothing. Otherwise it calls the control to
     * add or remove, then flips the label.
     */
    @Click(R.id.tvAdd)
    public void onAddOrClick(View v) {
        if (v.getTag() != null) {
            boolean isAdded = (boolean) v.getTag();
            if (isAdded) {
                mControl.removeStock(code);
            } else {
                mControl.addStock(code);
            }
            setOptionalStock(!isAdded);
        }
    }

    /**
     * Stores the state as a Boolean tag so onAddOrClick knows which action to take next.
     */
    public void setOptionalStock(boolean isOptional) {
        tvAdd.setTag(isOptional);
        tvAdd.setText(isOptional ? "－ 已添加" : "＋ 加自选");
    }

    /**
     * Picks the layout of the quote grid and the order book. 1 gives ten fields and allows the
     * buy/sell book. 0 gives eight fields with up, down and flat counts. Any other value gives an
     * empty grid.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSingleControl(SingleControl mControl) {
        this.mControl = mControl;
    }

    /**
     * Runs once after view binding, which is why the view arrays and listeners are set up here and
     * not in the constructors.
     */
    @AfterViews
    void initView() {
        final String[] title = new String[]{"分时", "五日", "日K", "周K", "月K"};
        List<String> titles = Arrays.asList(title);
        tabIndicatorView.setTitles(titles);
        mLineView.setVisibility(VISIBLE);

        // On a tab change it logs an analytics event and sets clickTab so the next refresh tick
        // does not request the chart a second time. It then hides both charts, lets
        // changeChartView show the right one from the cache, and asks for fresh data, subject to
        // the throttle.
        tabIndicatorView.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                String clickName = "";
                switch (position) {
                    case 0:
                        clickName = "stock_fenshi";
                        break;
                    case 1:
                        clickName = "stock_5ri";
                        break;
                    case 2:
                        clickName = "stock_riK";
                        break;
                    case 3:
                        clickName = "stock_zhouK";
                        break;
                    case 4:
                        clickName = "stock_yueK";
                        break;
                }
                MobclickAgent.onEvent(getContext(), clickName);
                clickTab = true;
                kLineView.setVisibility(GONE);
                mLineView.setVisibility(GONE);
                currentChart = position;
                changeChartView();
                getChartData();
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // Fields are null before binding, so this array can only be built here.
        buyAndSell = new TextView[][]{
                {sellVolume5, sellPrice5},
                {sellVolume4, sellPrice4},
                {sellVolume3, sellPrice3},
                {sellVolume2, sellPrice2},
                {sellVolume1, sellPrice1},
                {buyVolume1, buyPrice1},
                {buyVolume2, buyPrice2},
                {buyVolume3, buyPrice3},
                {buyVolume4, buyPrice4},
                {buyVolume5, buyPrice5}
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // This one-column grid is a placeholder. setRecyclerView replaces it with four or five
        // columns when the adapter is first built.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        // 十字线不显示高亮线
        mLineView.setShowHighLightIndicator(false);
        // 十字线不显示高亮线
        kLineView.setShowHighLightIndicator(false);
        // Only records the choice. It takes effect on the next K-line request or redraw.
        kLineView.setOnKLineBottomTypeChanged(new StockLineView.OnKLineBottomTypeChanged() {
            @Override
            public void onKLineBottomTypeChanged(int type) {
                kBottomType = type;
            }
        });
        // A right-type change makes every cached K-line series stale. updateKLineView clears them
        // and forces a reload of the current chart.
        kLineView.setOnKLineRightTypeChanged(new StockLineView.OnKLineRightTypeChanged() {
            @Override
            public void onKLineRightTypeChanged(int type) {
                isRight = (type == 0);
                updateKLineView(isRight, kBottomType);
            }
        });

        // The stroke width is one density unit, about one physical pixel step, and the corner
        // radius is 12 dp.
        tvAdd.setStroke((int) ScreenUtil.getScreenDensity(), 0xFF089FE6)
                .setBgColor(0xFF089FE6)
                .setCornerRadius(12 * ScreenUtil.getScreenDensity())
                .applyBackground();
    }

/** 设置买入卖出**/
    public void setIsShowTrading(){
        // Reads type as it is now. changeChartView calls this only for the intraday tab.
        if (type==1){
            buySellContainer.setVisibility(VISIBLE);
        }else {
            buySellContainer.setVisibility(GONE);
        }
    }

    /**
     * The adapter is built only on the first call, using the type at that moment, so setType must
     * come before the first setData. Later calls just notify, and onBindView reads the entity
     * field again, so each bind shows the latest quote.
     */
    public void setRecyclerView() {
        if (recyclerViewListAdapter != null) {
            recyclerViewListAdapter.notifyDataSetChanged();
        } else {
            // ----------列表的一些指数-------------------------------
            final List<String> list = new ArrayList<>();
            // Type 1 uses 10 labels in 5 columns, which is two full rows. Type 0 uses 8 labels in
            // 4 columns, which is also two rows.
            if (type == 1) {
                list.addAll(Arrays.asList("今开", "昨收", "最高", "最低", "换手率", "成交量(手)", "成交额", "市盈率", "总市值", "流通市值"));
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            } else if (type == 0) {
                list.addAll(Arrays.asList("今开", "昨收", "最高", "最低", "涨家数", "跌家数", "平家数", "成交额"));
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            }

            // The anonymous adapter holds the local list, so the labels are fixed for the life of
            // this view.
            recyclerViewListAdapter = new ARecyclerViewAdapter(getContext(), list) {
                @Override
                protected View createItemView(ViewGroup parent, int viewType) {
                    return _createItemView(parent, R.layout.item_zxg_detail_info);
                }

                @Override
                protected void onBindView(ViewHolder holder, int position) {
                    ((TextView) holder.getView(R.id.tvTitle)).setText(list.get(position));
                    // Reads the entity field at bind time. setData must have stored an entity
                    // before the grid binds, or this dereference fails.
                    StockBaseEntity.BaseDataBean data = entity.getBaseData();
                    TextView TvContent = (TextView) holder.getView(R.id.tvContent);
                    String value="";
                    switch (position) {
                        case 0:
                            // --------------------今开
                            if (!TextUtils.isEmpty(entity.getSuspend())) {
                                value="-";
                            } else {
                                value+=Util.saveNumFromat(String.valueOf(data.getOpen()), 2);
                            }
                            break;
                        case 1:
                            // --------------------昨收
                            value+=Util.saveNumFromat(String.valueOf(data.getLast()), 2);
                            break;
                        case 2:
                            // --------------------最高
                            if (!TextUtils.isEmpty(entity.getSuspend())) {
                                value="-";
                            } else {
                                value+=Util.saveNumFromat(String.valueOf(data.getHigh()), 2);
                            }
                            break;
                        case 3:
                            // --------------------最低
                            if (!TextUtils.isEmpty(entity.getSuspend())) {
                                value="-";
                            } else {
                                value+=Util.saveNumFromat(String.valueOf(data.getLow()), 2);
                            }
                            break;
                        case 4:
                            // Positions 4 to 7 mean different things by type. Type 1 shows
                            // turnover, volume, amount and P/E. Type 0 shows up, down and flat
                            // counts, then amount.
                            if (type == 1) {
                                // --------------------换手率
                                if (!TextUtils.isEmpty(entity.getSuspend())) {
                                    value="-";
                                } else {
                                    value=data.getTurnover() + "%";
                                }
                            } else {
                                // --------------------上涨家数
                                value=""+data.getUp();
                            }
                            break;
                        case 5:
                            if (type == 1) {
                                // --------------------成交量
                                if (!TextUtils.isEmpty(entity.getSuspend())) {
                                    value="-";
                                } else {
                                    value= Util.translate_long_thousand(data.getVolume());
                                }
                            } else {
                                // --------------------下跌家数
                                value=""+data.getDown();
                            }
                            break;
                        case 6:
                            if (type == 1) {
                                // --------------------成交额
                                if (!TextUtils.isEmpty(entity.getSuspend())) {
                                    value="-";
                                } else {
                                    value= Util.translate_long_thousand(data.getAmount());
                                }
                            } else {
                                // --------------------平家数
                                value=""+data.getEven();
                            }
                            break;
                        case 7:
                            if (type == 1) {
                                // --------------------市盈率
                              if (data.getPeRatio()<=0){
                                  value="-";
                              }else {
                                  value=""+data.getPeRatio();
                              }
                            } else {
                                // --------------------成交额
                                value= Util.translate_long_thousand(data.getAmount());
                            }
                            break;
                        // Positions 8 and 9 only exist for type 1, because the type 0 list has
                        // eight items.
                        case 8:
                            // --------------------总市值
                            value= Util.translate_long_thousand(data.getTotalValue());
                            break;
                        case 9:
                            // --------------------流通市值
                            value= Util.translate_long_thousand(data.getCirValue());
                            break;
                    }
                    TvContent.setText(value);
                }
            };
            recyclerView.setAdapter(recyclerViewListAdapter);
        }
    }

    private StockBaseEntity entity;


    /**
     * The colour follows the sign of changeRate: black for zero, rise_up for positive and
     * rise_down for negative. A "+" is added only when positive, and negative values keep their
     * own minus sign. A suspended stock shows its suspend text and hides both change fields.
     */
    public void setHeader() {
        tvNowPrice.setText(DoubleUtil.formatDoubleDot2(entity.getCur()) + "");
        if (!TextUtils.isEmpty(entity.getSuspend())) {
            tvStop.setText(entity.getSuspend());
            tvStop.setVisibility(VISIBLE);
            tvRisePrice.setVisibility(GONE);
            tvRiseRatio.setVisibility(GONE);
            tvNowPrice.setTextColor(0xff000000);
        } else {
            tvStop.setVisibility(GONE);
            tvRisePrice.setVisibility(VISIBLE);
            tvRiseRatio.setVisibility(VISIBLE);
            if (entity.getChangeRate() == 0) {
                tvNowPrice.setTextColor(0xff000000);
                tvRisePrice.setText(DoubleUtil.formatDoubleDot2(entity.getChange()));
                tvRisePrice.setTextColor(0xff000000);
                tvRiseRatio.setText(DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                tvRiseRatio.setTextColor(0xff000000);
            } else if (entity.getChangeRate() > 0) {
                tvNowPrice.setTextColor(getResources().getColor(R.color.rise_up));
                tvRisePrice.setText("+" + DoubleUtil.formatDoubleDot2(entity.getChange()));
                tvRisePrice.setTextColor(getResources().getColor(R.color.rise_up));
                tvRiseRatio.setText("+" + DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                tvRiseRatio.setTextColor(getResources().getColor(R.color.rise_up));
            } else {
                tvNowPrice.setTextColor(getResources().getColor(R.color.rise_down));
                tvRisePrice.setText("" + DoubleUtil.formatDoubleDot2(entity.getChange()));
                tvRisePrice.setTextColor(getResources().getColor(R.color.rise_down));
                tvRiseRatio.setText(DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                tvRiseRatio.setTextColor(getResources().getColor(R.color.rise_down));
            }
        }
    }

    /**
     * A null entity is ignored, so the header and grid keep the last good quote.
     */
    public void setData(StockBaseEntity entity) {
        if (entity != null) {
            this.entity = entity;
            setHeader();
            setRecyclerView();
        }
    }

    /**
     * Empty or null payloads are dropped. The first payload is cached as it comes. After that, the
     * newest cached point is removed and the payload appended, so its first point replaces it. For
     * example, 120 cached points and a 3-point reply give 119 + 3 = 122. The list of the first
     * payload is changed in place.
     */
    public void setMLineData(MinData data) {
        if (data == null || data.getMinData() == null || data.getMinData().size() == 0) {
            return;
        }
        if (minData == null) {
            minData = data;
        } else {
            minData.getMinData().remove(minData.getMinData().size() - 1);
            minData.getMinData().addAll(data.getMinData());
        }

        if (currentChart == MLINE) {
            mLineView.setMlineType(0);
            mLineView.setData(minData);
            //买入卖出盘口
            if (data.getTrading()!=null) {
                minData.setTrading(data.getTrading());
                DecimalFormat df1 = new DecimalFormat("0.00");
                DecimalFormat df2 = new DecimalFormat("0");
                //逐档填充价格和数量
                for (int i = 0; i < data.getTrading().size(); i++) {
                    double price = data.getTrading().get(i).get(0);
                    double volume = data.getTrading().get(i).get(1);
                    buyAndSell[i][1].setText(String.valueOf(df1.format(price)));
                    if (price > data.getLast()) {
                        buyAndSell[i][1].setTextColor(getResources().getColor(R.color.rise_up));
                    } else if (price < data.getLast()) {
                        buyAndSell[i][1].setTextColor(getResources().getColor(R.color.rise_down));
                    } else {
                        buyAndSell[i][1].setTextColor(getResources().getColor(R.color.black));
                    }
                    // Volume is divided by 100 and truncated before display, so 12 345 shows as
                    // 123.
                    buyAndSell[i][0].setText(String.valueOf((long) (volume / 100)));
                }
            }
        }
    }

    /**
     * Five-day data is never merged. Each non-empty payload replaces the cache whole.
     */
    public void setFiveMLineData(MinData data) {
        if (data == null || data.getMinData() == null || data.getMinData().size() == 0) {
            return;
        }
        fiveDayData = data;
        if (currentChart == FIVE_MLINE) {
            mLineView.setMlineType(1);
            mLineView.setData(fiveDayData);
        }
    }

    /**
     * The first payload is cached with its indicator lists. Later payloads drop the last candle
     * and append, which refreshes the still-open bar. Indicator lists follow the same rule when
     * given, and a null list leaves the cached one untouched. It redraws only if the day chart is
     * showing.
     */
    public void setDayKline(DayData data,
                            List<KDJEntity> KDJDatas,
                            List<MACDEntity> MACDDatas) {
        if (data == null || data.getKData() == null || data.getKData().size() == 0) {
            return;
        }
        if (dayDatas == null) {
            dayDatas = data;
            if (KDJDatas != null) {
                dayKDJList = KDJDatas;
            }
            if (MACDDatas != null) {
                dayMACDList = MACDDatas;
            }
        } else {
            dayDatas.getKData().remove(dayDatas.getKData().size() - 1);
            dayDatas.getKData().addAll(data.getKData());
            if (KDJDatas != null) {
                if (dayKDJList == null) {
                    dayKDJList = KDJDatas;
                } else {
                    dayKDJList.remove(dayKDJList.size() - 1);
                    dayKDJList.addAll(KDJDatas);
                }
            }
            if (MACDDatas != null) {
                if (dayMACDList == null) {
                    dayMACDList = MACDDatas;
                } else {
                    dayMACDList.remove(dayMACDList.size() - 1);
                    dayMACDList.addAll(MACDDatas);
                }
            }
        }
        if (currentChart == DAY_KLINE) {
            kLineView.setData(dayDatas, DAY_KLINE, dayKDJList, dayMACDList, isRight, kBottomType);
        }
    }

    /**
     * Same merge rules as setDayKline, applied to the weekly caches and redrawn only while the
     * week tab is selected.
     */
    public void setWeekKline(DayData data, List<KDJEntity> KDJDatas, List<MACDEntity> MACDDatas) {
        if (data == null || data.getKData() == null || data.getKData().size() == 0) {
            return;
        }
        if (weekDatas == null) {
            weekDatas = data;
            if (KDJDatas != null) {
                weekKDJList = KDJDatas;
            }
            if (MACDDatas != null) {
                weekMACDList = MACDDatas;
            }
        } else {
            weekDatas.getKData().remove(weekDatas.getKData().size() - 1);
            weekDatas.getKData().addAll(data.getKData());
            if (KDJDatas != null) {
                if (weekKDJList == null) {
                    weekKDJList = KDJDatas;
                } else {
                    weekKDJList.remove(weekKDJList.size() - 1);
                    weekKDJList.addAll(KDJDatas);
                }
            }
            if (MACDDatas != null) {
                if (weekMACDList == null) {
                    weekMACDList = MACDDatas;
                } else {
                    weekMACDList.remove(weekMACDList.size() - 1);
                    weekMACDList.addAll(MACDDatas);
                }
            }
        }
        if (currentChart == WEEK_KLINE) {
            kLineView.setData(weekDatas, WEEK_KLINE, weekKDJList, weekMACDList, isRight, kBottomType);
        }
    }

    /**
     * Same merge rules as setDayKline, applied to the monthly caches and redrawn only while the
     * month tab is selected.
     */
    public void setMonthKline(DayData data, List<KDJEntity> KDJDatas, List<MACDEntity> MACDDatas) {
        if (data == null || data.getKData() == null || data.getKData().size() == 0) {
            return;
        }
        if (monthDatas == null) {
            monthDatas = data;
            if (KDJDatas != null) {
                monthKDJList = KDJDatas;
            }
            if (MACDDatas != null) {
                monthMACDList = MACDDatas;
            }
        } else {
            monthDatas.getKData().remove(monthDatas.getKData().size() - 1);
            monthDatas.getKData().addAll(data.getKData());

            if (KDJDatas != null) {
                if (monthKDJList == null) {
                    monthKDJList = KDJDatas;
                } else {
                    monthKDJList.remove(monthKDJList.size() - 1);
                    monthKDJList.addAll(KDJDatas);
                }
            }
            if (MACDDatas != null) {
                if (monthMACDList == null) {
                    monthMACDList = MACDDatas;
                } else {
                    monthMACDList.remove(monthMACDList.size() - 1);
                    monthMACDList.addAll(MACDDatas);
                }
            }
        }
        if (currentChart == MONTH_KLINE) {
            kLineView.setData(monthDatas, MONTH_KLINE, monthKDJList, monthMACDList, isRight, kBottomType);
        }
    }

    /**
     * Hides the order book first, so only the intraday case can bring it back. Each case clears
     * the shared chart before loading its own cache. If the cache is still null, the chart stays
     * empty until the response arrives through the matching setter.
     */
    private void changeChartView() {
        buySellContainer.setVisibility(GONE);
        switch (currentChart) {
            case MLINE:
                setIsShowTrading();
                mLineView.clearData();
                mLineView.setVisibility(VISIBLE);
                mLineView.setMlineType(0);
                if (minData != null) {
                    mLineView.setData(minData);
                }
                break;
            case FIVE_MLINE:
                mLineView.clearData();
                mLineView.setVisibility(VISIBLE);
                mLineView.setMlineType(1);
                if (fiveDayData != null) {
                    mLineView.setData(fiveDayData);
                }
                break;
            case DAY_KLINE:
                kLineView.clearData();
                kLineView.setVisibility(VISIBLE);
                if (dayDatas != null) {
                    kLineView.setData(dayDatas, DAY_KLINE, dayKDJList, dayMACDList, isRight, kBottomType);
                }
                break;
            case WEEK_KLINE:
                kLineView.clearData();
                kLineView.setVisibility(VISIBLE);
                if (weekDatas != null) {
                    kLineView.setData(weekDatas, WEEK_KLINE, weekKDJList, weekMACDList, isRight, kBottomType);
                }
                break;
            case MONTH_KLINE:
                kLineView.clearData();
                kLineView.setVisibility(VISIBLE);
                if (monthDatas != null) {
                    kLineView.setData(monthDatas, MONTH_KLINE, monthKDJList, monthMACDList, isRight, kBottomType);
                }
                break;
        }
    }

    /**
     * 3秒内只能点击一次
     */
    private long[] clickTime = new long[5];

    private void getChartData() {
        getChartData(false);
    }

    private void getChartData(boolean forceRefresh) {

        // A forced call skips the three-second check but still stamps the time. Example: a tab
        // chosen at t = 10.0 s stamps 10.0. A refresh tick at 11.5 s returns here without a
        // request. One at 13.1 s goes through.
        if (forceRefresh || System.currentTimeMillis() - clickTime[currentChart] >= 3000) {
            clickTime[currentChart] = System.currentTimeMillis();
        } else {
            return;
        }

        switch (currentChart) {
            case MLINE:
                // Intraday asks from offset 0 when nothing is cached, otherwise from the cached
                // point count. This pairs with setMLineData, which replaces the last point and
                // appends.
                if (minData == null) {
                    mControl.getMLine(code, 0);
                } else {
                    mControl.getMLine(code, minData.getMinData().size());
                }
                break;
            case FIVE_MLINE:
                mControl.getFiveMLine(code);
                break;
            case DAY_KLINE:
                // K lines pass 0, 1 or 2 for day, week or month. The boolean is true once that
                // period has a cache, so the first load and later loads differ only in that flag.
                if (dayDatas == null) {
                    mControl.getKLine(code, 0, kBottomType, false, isRight);
                } else {
                    mControl.getKLine(code, 0, kBottomType, true, isRight);
                }
                break;
            case WEEK_KLINE:
                if (weekDatas == null) {
                    mControl.getKLine(code, 1, kBottomType, false, isRight);
                } else {
                    mControl.getKLine(code, 1, kBottomType, true, isRight);
                }
                break;
            case MONTH_KLINE:
                if (monthDatas == null) {
                    mControl.getKLine(code, 2, kBottomType, false, isRight);
                } else {
                    mControl.getKLine(code, 2, kBottomType, true, isRight);
                }
                break;
        }

    }

    /**
     * Base info is requested on every tick. The chart is skipped once after a tab click, because
     * onTabSelected has just requested it. clickTab is then cleared so the next tick requests
     * again.
     */
    private void refreshData() {
        mControl.getStockBaseInfo(code);
        if (clickTab) {
            clickTab = false;
        } else {
            getChartData();
        }
    }

    private boolean clickTab = false;
    /**
     * Only does one refresh. Scheduling repeats is left to whoever posts this runnable.
     */
    Runnable refresh = () -> {
        refreshData();
    };

    public Runnable getRefreshRunnable() {
        return refresh;
    }

    /**
     * Passed to goStockLineActivity as the request code for the full-screen chart screen.
     */
    private final int requestCode = 800;

    /**
     * Opens the full-screen chart only when a code is set and the current chart has cached data.
     * The context is cast to Activity, so this view must be inflated with an Activity context.
     */
    @Click({R.id.imgScal, R.id.kSettingsBtn, R.id.fullScreen})
    void goLarge() {
        if (!TextUtils.isEmpty(code)) {
            MobclickAgent.onEvent(getContext(), "expand");
            switch (currentChart) {
                case MLINE:
                    if (minData != null) {
                        ActivityUtil.goStockLineActivity((Activity) getContext(), MLINE, code, type, isRight,
                                kBottomType, requestCode);
                    }
                    break;
                case FIVE_MLINE:
                    if (fiveDayData != null) {
                        ActivityUtil.goStockLineActivity((Activity) getContext(), FIVE_MLINE, code, type, isRight,
                                kBottomType, requestCode);
                    }
                    break;
                case DAY_KLINE:
                    if (dayDatas != null) {
                        ActivityUtil.goStockLineActivity((Activity) getContext(), DAY_KLINE, code, type, isRight,
                                kBottomType, requestCode);
                    }
                    break;
                case WEEK_KLINE:
                    if (weekDatas != null) {
                        ActivityUtil.goStockLineActivity((Activity) getContext(), WEEK_KLINE, code, type, isRight,
                                kBottomType, requestCode);
                    }
                    break;
                case MONTH_KLINE:
                    if (monthDatas != null) {
                        ActivityUtil.goStockLineActivity((Activity) getContext(), MONTH_KLINE, code, type, isRight,
                                kBottomType, requestCode);
                    }
                    break;
            }
        }
    }

    /**
     * Every K-line cache is cleared, because all were fetched with the old settings. Only the
     * current chart is force-requested, bypassing the throttle. Other periods reload, with their
     * flag false, the next time their tab is requested.
     */
    public void updateKLineView(boolean isRight, int kBottomType) {
        this.isRight = isRight;
        this.kBottomType = kBottomType;
        dayDatas = null;
        weekDatas = null;
        monthDatas = null;
        kLineView.clearData();
        getChartData(true);
    }
}
