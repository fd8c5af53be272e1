/*
 * Renders the header of a stock detail screen: current price and change, a grid of base figures, a
 * five-level buy/sell book and a tabbed chart area. The chart area switches between intraday,
 * five-day, day, week and month K-line charts. Data arrives from outside through setData,
 * setMLineData, setFiveMLineData and the setDayKline/setWeekKline/setMonthKline setters, which
 * cache it per chart and draw only the chart whose tab is current. Selecting a tab redraws from
 * the cache through changeChartView, then asks the SingleControl to fetch fresh data through
 * getChartData, whose answer comes back through those same setters. setCode, setSingleControl and
 * setType must be called before data or refresh ticks arrive, because requests and the grid layout
 * read them.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.belderix.view.v3.KCMLineView;
import com.belderix.view.v3.KlineView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.kc_stock_detail_header_view)
public class KCStockDetailHeaderView extends LinearLayout {
    /**
     * Chart indices, equal to the tab positions set in initView. They index clickTime and are
     * passed as the chart type to kLineView.setData and to the enlarged-chart activity.
     */
    public static final int MLINE = 0;
    public static final int FIVE_MLINE = 1;
    public static final int DAY_KLINE = 2;
    public static final int WEEK_KLINE = 3;
    public static final int MONTH_KLINE = 4;

    @ViewById
    TextView tvNowPrice;
    @ViewById
    TextView tvRisePrice;
    @ViewById
    TextView tvRiseRatio;
    @ViewById
    TextView tvStop;
    /**
     * Its tag holds the added/not-added flag; until setOptionalStock sets a tag, clicks on it do
     * nothing.
     */
    @ViewById
    BorderTextView tvAdd;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    TabIndicatorViewV2 tabIndicatorView;
    @ViewById
    KCMLineView mLineView;
    @ViewById
    KlineView kLineView;

    /**
     * Five buy and five sell levels, each a price cell and a volume cell, grouped into buyAndSell
     * in initView.
     */
    @ViewById
    TextView buyPrice1;
    @ViewById
    TextView buyPrice2;
    @ViewById
    TextView buyPrice3;
    @ViewById
    TextView buyPrice4;
    @ViewById
    TextView buyPrice5;
    @ViewById
    TextView buyVolume1;
    @ViewById
    TextView buyVolume2;
    @ViewById
    TextView buyVolume3;
    @ViewById
    TextView buyVolume4;
    @ViewById
    TextView buyVolume5;
    @ViewById
    TextView sellPrice1;
    @ViewById
    TextView sellPrice2;
    @ViewById
    TextView sellPrice3;
    @ViewById
    TextView sellPrice4;
    @ViewById
    TextView sellPrice5;
    @ViewById
    TextView sellVolume1;
    @ViewById
    TextView sellVolume2;
    @ViewById
    TextView sellVolume3;
    @ViewById
    TextView sellVolume4;
    @ViewById
    TextView sellVolume5;
    /**
     * Rows run from sell level 5 down to sell level 1, then buy level 1 to 5; column 0 is volume
     * and column 1 is price, and row i receives trading entry i in setMLineData.
     */
    TextView[][] buyAndSell;
    @ViewById
    LinearLayout buySellContainer;

    /**
     * Created on the first setData; later data only triggers notifyDataSetChanged, because binding
     * reads the entity field at bind time.
     */
    private ARecyclerViewAdapter recyclerViewListAdapter;

    /**
     * Stock code sent with every control request and to the enlarged chart; goLarge does nothing
     * while it is empty.
     */
    String code;
    Handler mHandler;

    public KCStockDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KCStockDetailHeaderView(Context context) {
        this(context, null);
    }

    public KCStockDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sends the add or remove request for the current flag, then flips the button right away
     * without waiting for the request's outcome.
     */
    @Click(R.id.tvAdd)
    public void onAddOrClick(View view) {
        if (view.getTag() != null) {
            boolean isAdded = (boolean) view.getTag();
            if (isAdded) {
                mControl.removeStock(code);
            } else {
                mControl.addStock(code);
            }

            setOptionalStock(!isAdded);
        }
    }

    /**
     * Keeps the flag on the button's tag so onAddOrClick can read it back on the next click.
     */
    public void setOptionalStock(boolean isAdded) {
        tvAdd.setTag(isAdded);
        tvAdd.setText(isAdded ? "－ 已添加" : "＋ 加自选");
    }

    /**
     * 1 gives the ten-cell, five-column grid and shows the order book on the intraday tab; 0 gives
     * the eight-cell, four-column grid with up/down/flat counts and keeps the order book hidden.
     * Set it before the first setData, since the grid is built only once.
     */
    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setCode(String code) {
        this.code = code;
    }

    SingleControl mControl;

    public void setSingleControl(SingleControl control) {
        mControl = control;
    }


    @AfterViews
    void initView() {
        String[] title = {"分时", "五日", "日K", "周K", "月K"};
        List<String> titles = Arrays.asList(title);
        tabIndicatorView.setTitles(titles);
        mLineView.setVisibility(View.VISIBLE);
        tabIndicatorView.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                String clickName = "";
                switch (position) {
                    case 0://分时线
                        clickName = "stock_fenshi";
                        break;
                    case 1://五日线
                        clickName = "stock_5ri";
                        break;
                    case 2://日线
                        clickName = "stock_riK";
                        break;
                    case 3://周线
                        clickName = "stock_zhouK";
                        break;
                    case 4://月线
                        clickName = "stock_yueK";
                        break;
                }

                // Logs one analytics event per tab choice before the chart is switched.
                MobclickAgent.onEvent(getContext(), clickName);
                // Makes the next refresh tick skip its chart request, because getChartData just
                // below already made one.
                clickTab = true;
                // Both charts are hidden first; changeChartView then shows only the one that
                // matches the new tab.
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
        buyAndSell = new TextView[][]{{sellVolume5, sellPrice5}, {sellVolume4, sellPrice4}, {sellVolume3, sellPrice3}, {sellVolume2, sellPrice2},
                {sellVolume1, sellPrice1}, {buyVolume1, buyPrice1}, {buyVolume2, buyPrice2},
                {buyVolume3, buyPrice3}, {buyVolume4, buyPrice4},{buyVolume5, buyPrice5}};
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // One-column placeholder; setRecyclerView replaces it with four or five columns depending
        // on type.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        mLineView.setShowHighLightIndicator(false);
        kLineView.setShowHighLightIndicator(false);
        // A new bottom indicator is only remembered here; it is sent with the next K-line request.
        kLineView.setOnKLineBottomTypeChanged(new StockLineView.OnKLineBottomTypeChanged() {
            @Override
            public void onKLineBottomTypeChanged(int type) {
                kBottomType = type;
            }
        });

        kLineView.setOnKLineRightTypeChanged(new StockLineView.OnKLineRightTypeChanged() {
            @Override
            public void onKLineRightTypeChanged(int type) {
                // Type 0 means adjusted prices; any change drops every cached K-line and fetches
                // again.
                isRight = type == 0;
                updateKLineView(isRight, kBottomType);
            }

        });
        // Stroke of one density unit and a 12dp corner radius, both converted to pixels with the
        // screen density.
        tvAdd.setStroke((int) ScreenUtil.getScreenDensity(), 0xFF089FE6)
                .setBgColor(0xFF089FE6)
                .setCornerRadius(12 * ScreenUtil.getScreenDensity()).applyBackground();

    }

    /**
     * The book is shown only for type 1; changeChartView calls this only for the intraday tab.
     */
    public void setIsShowTrading() {
        if (type == 1) {
            buySellContainer.setVisibility(View.VISIBLE);
        } else {
            buySellContainer.setVisibility(View.GONE);
        }
    }

    /**
     * On the first call it picks labels and column count from type; any type other than 0 or 1
     * leaves the list empty, so the grid shows nothing.
     */
    public void setRecyclerView() {
        if (recyclerViewListAdapter != null) {
            recyclerViewListAdapter.notifyDataSetChanged();
        } else {
            List<String> list = new ArrayList<>();
            if (type == 1) {
                // Label order must match the case numbers in onBindView below, since values are
                // chosen by position alone.
                list.addAll(Arrays.asList("今开", "昨收", "最高", "最低", "换手率", "成交量(手)", "成交额", "市盈率", "总市值", "流通市值"));
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            } else if (type == 0) {
                list.addAll(Arrays.asList("今开", "昨收", "最高", "最低", "涨家数", "跌家数", "平家数", "成交额"));
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            }
            recyclerViewListAdapter = new ARecyclerViewAdapter(getContext(), list) {

                @Override
                protected View createItemView(ViewGroup parent, int viewType) {
                    return _createItemView(parent, R.layout.item_zxg_detail_info);
                }

                @Override
                protected void onBindView(ViewHolder holder, int position) {
                    ((TextView) holder.getView(R.id.tvTitle)).setText(list.get(position));
                    // Read from the current entity on every bind, so new data needs only a notify,
                    // not a new adapter.
                    StockBaseEntity.BaseDataBean bean = entity.getBaseData();
                    TextView TvContent = (TextView) holder.getView(R.id.tvContent);
                    String value = "";
                    switch (position) {
                        case 0://今开
                            // A non-empty suspend text marks the stock as suspended; open, high,
                            // low and the type 1 trading figures then show "-".
                            if (!TextUtils.isEmpty(entity.getSuspend())) {
                                value = "-";
                            } else {
                                value += Util.saveNumFromat(String.valueOf(bean.getOpen()), 2);
                            }
                            break;
                        case 1://昨收
                            // Previous close is shown even while suspended.
                            value += Util.saveNumFromat(String.valueOf(bean.getLast()), 2);
                            break;
                        case 2://最高
                            if (!TextUtils.isEmpty(entity.getSuspend())) {
                                value = "-";
                            } else {
                                value += Util.saveNumFromat(String.valueOf(bean.getHigh()), 2);
                            }
                            break;
                        case 3://最低
                            if (!TextUtils.isEmpty(entity.getSuspend())) {
                                value = "-";
                            } else {
                                value += Util.saveNumFromat(String.valueOf(bean.getLow()), 2);
                            }
                            break;
                        case 4://换手率，涨家数
                            if (type == 1) {
                                if (!TextUtils.isEmpty(entity.getSuspend())) {
                                    value = "-";
                                } else {
                                    // Turnover is printed as it comes, with "%" appended and no
                                    // rounding.
                                    value = bean.getTurnover() + "%";
                                }
                            } else {
                                value = bean.getUp() + "";
                            }
                            break;
                        case 5://成交量，跌家数
                            if (type == 1) {
                                if (!TextUtils.isEmpty(entity.getSuspend())) {
                                    value = "-";
                                } else {
                                    value = Util.translate_long_thousand(bean.getVolume());
                                }
                            } else {
                                value = bean.getDown() + "";
                            }
                            break;
                        case 6://成交额，平家数
                            if (type == 1) {
                                if (!TextUtils.isEmpty(entity.getSuspend())) {
                                    value = "-";
                                } else {
                                    value = Util.translate_long_thousand(bean.getAmount());
                                }
                            } else {
                                value = bean.getEven() + "";
                            }
                            break;
                        case 7://市盈率，成交额
                            if (type == 1) {
                                // A P/E of zero or below is shown as "-".
                                if (bean.getPeRatio() <= 0d) {
                                    value = "-";
                                } else {
                                    value = bean.getPeRatio() + "";
                                }
                            } else {
                                // For type 0 this last cell is the trade amount; positions 8 and 9
                                // are reached only with type 1's ten labels.
                                value = Util.translate_long_thousand(bean.getAmount());
                            }
                            break;
                        case 8://总市值
                            value = Util.translate_long_thousand(bean.getTotalValue());
                            break;
                        case 9://流通市值
                            value = Util.translate_long_thousand(bean.getCirValue());
                            break;
                    }
                    TvContent.setText(value);
                }
            };
            recyclerView.setAdapter(recyclerViewListAdapter);
        }
    }


    /**
     * Colour and sign follow changeRate, not change. For example, a positive changeRate gives both
     * change fields a "+" before the formatted number and the rise colour, while a negative one
     * relies on the formatted number's own minus sign.
     */
    public void setHeader() {
        tvNowPrice.setText("" + DoubleUtil.formatDoubleDot2(entity.getCur()));
        // While suspended, the suspend text takes the place of both change fields and the price
        // turns black.
        if (!TextUtils.isEmpty(entity.getSuspend())) {
            tvStop.setText(entity.getSuspend());
            tvStop.setVisibility(VISIBLE);
            tvRisePrice.setVisibility(GONE);
            tvRiseRatio.setVisibility(GONE);
            tvNowPrice.setTextColor(Color.BLACK);
        } else {
            tvStop.setVisibility(GONE);
            tvRisePrice.setVisibility(VISIBLE);
            tvRiseRatio.setVisibility(VISIBLE);
            if (entity.getChangeRate() == 0) {
                tvNowPrice.setTextColor(Color.BLACK);
                tvRisePrice.setText(DoubleUtil.formatDoubleDot2(entity.getChange()) + "");
                tvRisePrice.setTextColor(Color.BLACK);

                tvRiseRatio.setText(DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                tvRiseRatio.setTextColor(Color.BLACK);
            } else if (entity.getChangeRate() > 0) {
                tvNowPrice.setTextColor(getResources().getColor(R.color.rise_up));
                tvRisePrice.setText("+" + DoubleUtil.formatDoubleDot2(entity.getChange()));
                tvRisePrice.setTextColor(getResources().getColor(R.color.rise_up));

                tvRiseRatio.setText("+" + DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                tvRiseRatio.setTextColor(getResources().getColor(R.color.rise_up));
            } else {
                tvNowPrice.setTextColor(getResources().getColor(R.color.rise_down));
                tvRisePrice.setText(DoubleUtil.formatDoubleDot2(entity.getChange()) + "");
                tvRisePrice.setTextColor(getResources().getColor(R.color.rise_down));

                tvRiseRatio.setText(DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                tvRiseRatio.setTextColor(getResources().getColor(R.color.rise_down));
            }
        }
    }

    private StockBaseEntity entity;

    /**
     * A null entity is ignored and the previous figures stay on screen.
     */
    public void setData(StockBaseEntity entity) {
        if (entity != null) {
            this.entity = entity;
            setHeader();
            setRecyclerView();
        }
    }

    /**
     * Bottom indicator type and adjustment flag; both are sent with K-line requests and handed to
     * kLineView and the enlarged-chart activity.
     */
    int kBottomType = 0;//底部图指标

    int currentChart; //当前展示的图表
    boolean isRight = true;//复权（正向）/不复权
    /**
     * Passed when the enlarged-chart activity is launched, so its result can be told apart by the
     * host.
     */
    private final int requestCode = 800;

    /**
     * Latest intraday and five-day data, kept so that changeChartView can redraw a tab without
     * waiting for a request.
     */
    MinData minData, fiveDayData;


    /**
     * 设置分时数据
     */
    public void setMLineData(MinData data) {
        // Empty input is dropped, so the last good cache and chart remain.
        if (data == null || data.getMinData() == null || data.getMinData().size() == 0) {
            return;
        }
        minData = data;
        // Data for another tab is only cached here; changeChartView draws it when that tab is
        // chosen.
        if (currentChart == MLINE) {
            mLineView.setMlineType(0);
            mLineView.setData(minData);
            if (data.getTrading() != null) {
                minData.setTrading(data.getTrading());
                DecimalFormat df1 = new DecimalFormat("0.00");
                DecimalFormat df2 = new DecimalFormat("0");
                // Each trading entry is [price, volume]. The price is coloured against the
                // previous close from getLast, and the volume is divided by 100 and truncated, so
                // 12345 becomes 123.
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
                    buyAndSell[i][0].setText(String.valueOf((long) (volume / 100.0)));

                }

            }
        }
    }

    /**
     * 设置五日分时数据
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

    DayData dayDatas, weekDatas, monthDatas;//日、周、月k线

    List<KDJEntity> dayKDJList, weekKDJList, monthKDJList;

    List<MACDEntity> dayMACDList, weekMACDList, monthMACDList;

    /**
     * 设置日线数据
     */
    public void setDayKline(DayData data, List<KDJEntity> kdjDatas, List<MACDEntity> macdDatas) {
        // The first call stores the batch as the cache. Later calls drop the last cached bar and
        // append the new bars, which assumes the new batch starts with a fresh copy of that bar.
        // For example, 100 cached bars plus a 2-bar batch leaves 101.
        if (data == null || data.getKData() == null || data.getKData().size() == 0) {
            return;
        }

        if (dayDatas == null) {
            dayDatas = data;
            if (kdjDatas != null)
                dayKDJList = kdjDatas;
            if (macdDatas != null)
                dayMACDList = macdDatas;
        } else {
            dayDatas.getKData().remove(dayDatas.getKData().size() - 1);//把历史数据中最后一条删掉，用新拿到的数据替代
            dayDatas.getKData().addAll(data.getKData());
            // Indicator lists are merged the same way; a null list leaves the cached one
            // untouched.
            if (kdjDatas != null) {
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
        // Only the visible chart is redrawn; otherwise the merged cache waits for changeChartView.
        if (currentChart == DAY_KLINE) {
            kLineView.setData(dayDatas, DAY_KLINE, dayKDJList, dayMACDList, isRight, kBottomType);
        }
    }

    /**
     * 设置周线数据
     */
    public void setWeekKline(DayData data, List<KDJEntity> kdjDatas, List<MACDEntity> macdDatas) {
        // Same cache-then-merge rules as setDayKline, applied to the weekly cache.
        if (data == null || data.getKData() == null || data.getKData().size() == 0) {
            return;
        }
        if (weekDatas == null) {
            weekDatas = data;
            if (kdjDatas != null)
                weekKDJList = kdjDatas;
            if (macdDatas != null)
                weekMACDList = macdDatas;
        } else {
            weekDatas.getKData().remove(weekDatas.getKData().size() - 1);//把历史数据中最后一条删掉，用新拿到的数据替代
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
        if (currentChart == WEEK_KLINE) {
            kLineView.setData(weekDatas, WEEK_KLINE, weekKDJList, weekMACDList, isRight, kBottomType);
        }
    }

    /**
     * 设置月线数据
     */
    public void setMonthKline(DayData data, List<KDJEntity> kdjDatas, List<MACDEntity> macdDatas) {
        // Same cache-then-merge rules as setDayKline, applied to the monthly cache.
        if (data == null || data.getKData() == null || data.getKData().size() == 0) {
            return;
        }
        if (monthDatas == null) {
            monthDatas = data;
            if (kdjDatas != null)
                monthKDJList = kdjDatas;
            if (macdDatas != null)
                monthMACDList = macdDatas;
        } else {
            monthDatas.getKData().remove(monthDatas.getKData().size() - 1);//把历史数据中最后一条删掉，用新拿到的数据替代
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
        if (currentChart == MONTH_KLINE) {
            kLineView.setData(monthDatas, MONTH_KLINE, monthKDJList, monthMACDList, isRight, kBottomType);
        }
    }


    /**
     * Hides the order book first, since only the intraday tab may show it. It then clears the
     * target chart so the previous tab's lines do not remain, and draws from the cache if any;
     * with no cache the chart stays blank until a setter delivers data.
     */
    private void changeChartView() {
        buySellContainer.setVisibility(GONE);
        switch (currentChart) {
            case MLINE:
                setIsShowTrading();
                mLineView.clearData();
                mLineView.setVisibility(View.VISIBLE);
                mLineView.setMlineType(0);
                if (minData != null) {
                    mLineView.setData(minData);
                }
                break;
            case FIVE_MLINE:
                mLineView.clearData();
                mLineView.setVisibility(View.VISIBLE);
                mLineView.setMlineType(1);
                if (fiveDayData != null) {
                    mLineView.setData(fiveDayData);
                }
                break;
            case DAY_KLINE:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                if (dayDatas != null) {
                    kLineView.setData(dayDatas, DAY_KLINE, dayKDJList, dayMACDList, isRight, kBottomType);
                }
                break;
            case WEEK_KLINE:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                if (weekDatas != null) {
                    kLineView.setData(weekDatas, WEEK_KLINE, weekKDJList, weekMACDList, isRight, kBottomType);
                }
                break;
            case MONTH_KLINE:
                kLineView.clearData();
                kLineView.setVisibility(View.VISIBLE);
                if (monthDatas != null) {
                    kLineView.setData(monthDatas, MONTH_KLINE, monthKDJList, monthMACDList, isRight, kBottomType);
                }
                break;
        }
    }


    /**
     * Time in milliseconds of the last request per chart, indexed by the chart constants.
     */
    private long[] clickTime = new long[5];
    private boolean clickTab = false;

    private void getChartData() {
        getChartData(false);
    }

    private void getChartData(boolean isInnerChanged) {

        // Repeat requests for the same chart within 3000 ms are skipped unless isInnerChanged. For
        // example, a request at t=10000 blocks another at t=12500, since 2500 < 3000. The time is
        // updated only when a request goes out.
        if (!isInnerChanged && (System.currentTimeMillis() - clickTime[currentChart] < 3000)) {
            return;
        }
        clickTime[currentChart] = System.currentTimeMillis();

        switch (currentChart) {
            case MLINE:
                // The second getKLine argument picks day, week or month as 0, 1, 2. The fourth is
                // true when that period already has a cache, which is the case in which the setter
                // merges instead of replacing.
                mControl.getMLine(code, 0);
                break;
            case FIVE_MLINE:
                mControl.getFiveMLine(code);
                break;
            case DAY_KLINE:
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
     * Given out through getRefreshRunnable for the host to schedule; every run reloads base info
     * and, unless a tab was just clicked, the current chart.
     */
    Runnable refresh = () -> refreshData();

    private void refreshData() {
        mControl.getStockBaseInfo(code);
        if (clickTab) {
            // The flag is consumed, so only one tick is skipped after a tab click.
            clickTab = false;
        } else {
            getChartData();
        }
    }


    public Runnable getRefreshRunnable() {
        return refresh;
    }


    /**
     * Taps on either chart or the enlarge icon open the enlarged view of the current chart, but
     * only once that chart has cached data. The cast requires this view to live in an Activity
     * context.
     */
    @Click({R.id.kLineView, R.id.chartLargeIv, R.id.mLineView})
    void goLarge() {
        if (!TextUtils.isEmpty(code)) {

            MobclickAgent.onEvent(getContext(), "expand");
            switch (currentChart) {
                case MLINE:
                    if (minData != null) {
                        ActivityUtil.goKCStockLineActivity((Activity) getContext(), MLINE, code, type, isRight, kBottomType, requestCode);
                    }
                    break;
                case FIVE_MLINE:
                    if (fiveDayData != null) {
                        ActivityUtil.goKCStockLineActivity((Activity) getContext(), FIVE_MLINE, code, type, isRight, kBottomType, requestCode);
                    }
                    break;
                case DAY_KLINE:
                    if (dayDatas != null) {
                        ActivityUtil.goKCStockLineActivity((Activity) getContext(), DAY_KLINE, code, type, isRight, kBottomType, requestCode);
                    }
                    break;
                case WEEK_KLINE:
                    if (weekDatas != null) {
                        ActivityUtil.goKCStockLineActivity((Activity) getContext(), WEEK_KLINE, code, type, isRight, kBottomType, requestCode);
                    }
                    break;
                case MONTH_KLINE:
                    if (monthDatas != null) {
                        ActivityUtil.goKCStockLineActivity((Activity) getContext(), MONTH_KLINE, code, type, isRight, kBottomType, requestCode);
                    }
                    break;
            }
        }
    }

    /*=== 改变复权或底部指标后，清空K线数据并重新请求 ===*/
    public void updateKLineView(boolean isRight, int kBottomType) {
        // Adjusted and unadjusted prices differ, so all three period caches are dropped. KDJ and
        // MACD lists are not cleared here; the next first load replaces them when lists are
        // supplied.
        this.isRight = isRight;
        this.kBottomType = kBottomType;

        //复权数据都需要重置
        dayDatas = null;
        weekDatas = null;
        monthDatas = null;
        kLineView.clearData();
        // Passing true skips the 3000 ms throttle. With the cache now null, the request goes out
        // with the fourth argument false.
        getChartData(true);
    }


}
