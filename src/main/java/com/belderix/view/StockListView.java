/*
 * Shows a sortable, paged list of stocks under a three-column tab header, loading rows through a
 * SingleControl and refreshing them on a timer. Before the first data arrives, the owner sets the
 * control, the code and the handler. It then passes each response to setData, which stores the
 * rows by their absolute list position and posts refreshRunnable again six seconds later.
 * Scrolling moves the start/count window and cancels the pending refresh; when scrolling stops,
 * the window is requested. Tapping the price or change column empties the rows and requests them
 * again with a new sort value held in upOrDown.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.belderix.R;
import com.belderix.base.adapter.BaseListViewAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.StockListEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NumberUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.business_sort_view)
public class StockListView extends LinearLayout implements ZXGTabView.OnTabClickListener {

    @ViewById
    ZXGTabView zxgTabView;

    @ViewById
    com.belderix.view.v3.StockListView listView;
    private Handler mHandler;
    private SingleControl mControl;
    private String code;
    private int type;
    /**
     * Rows keyed by absolute position in the full list, so a response starting at 40 with 20 rows
     * fills keys 40 to 59. Positions not yet fetched have no key and show placeholders. Each row
     * is read as name, code, price and change at indexes 0 to 3.
     */
    private HashMap<Integer, List<String>> dataList = new HashMap<>();

    private BaseListViewAdapter adapter;
    /**
     * Row count the adapter reports, so the list is as long as the whole result even before most
     * rows are fetched.
     */
    private int total = 0;
    /**
     * Sort value sent with every request; onClick sets it to 0, 1, 3 or 4, and it starts at 0.
     */
    private int upOrDown = 0;

    /**
     * Window of rows to request: by default the first 20 rows from 0, then replaced by onScroll.
     */
    private int start = 0;
    private int count = 20;
    /**
     * Requests the current window with the current sort again; setData posts it, and scrolling and
     * sort clicks remove it.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mControl != null) {
                mControl.getPlateStockList(code, start, count, upOrDown, type);
            }
        }
    };

    public StockListView(Context context) {
        this(context, null);
    }

    public StockListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * type is passed unchanged to every getPlateStockList call made here.
     */
    public void setSingleControl(SingleControl mControl, int type) {
        this.mControl = mControl;
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Returns the same instance that setData posts, so removeCallbacks with it cancels the pending
     * refresh.
     */
    public Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    /**
     * Runs once the layout's child views are bound, before any data arrives.
     */
    @AfterViews
    void initViews() {
        zxgTabView.setText(0, "股票名称");
        zxgTabView.setText(1, "最新价");
        zxgTabView.setText(2, "涨跌幅");
        zxgTabView.initTabDrawable();
        zxgTabView.setOnTabClickListener(this);
        zxgTabView.setDefaultIconStatus(2);
        // A transparent selector, so pressed rows get no highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(new ColorDrawable(Color.parseColor("#D6D6D6")));
        listView.setDividerHeight(1);
        // The list position matches the dataList key, so tapping a row that has not been fetched
        // does nothing. Code (index 1) and name (index 0) are passed on, and the context must be
        // an Activity for the cast.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (dataList == null) {
                return;
            }
            if(dataList.get(position)!=null) {
                ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, dataList.get(position).get(1), dataList.get(position).get(0));
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, the window just computed by onScroll is requested. While
                // the user touches or flings, the timed refresh is removed; the next setData posts
                // it again.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // This call and the handler use have no null check, so setSingleControl
                        // and setHandler must come before the first scroll event.
                        mControl.getPlateStockList(code, start, count, upOrDown, type);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                        mHandler.removeCallbacks(refreshRunnable);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // request a range slightly larger than the visible rows
                start = firstVisibleItem - 5;
                if (start < 0) {
                    start = 0;
                }
                count = visibleItemCount + 10;
            }
        });

    }

    /**
     * The adapter is created only on the first call, so total is taken from the first response
     * alone; later calls only merge rows and notify.
     */
    public void setData(StockListEntity stockListEntity) {
        if (adapter == null) {
            adapter = new BaseListViewAdapter(getContext()) {
                @Override
                public int getCount() {
                    return total;
                }

                @Override
                public View bindView(int position, View convertView, ViewGroup parent) {
                    ViewHolder viewHolder;

                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.zixuangu_item, null, false);
                        viewHolder = new ViewHolder();
                        viewHolder.stockName = (TextView) convertView.findViewById(R.id.item_title);
                        viewHolder.stockCode = (TextView) convertView.findViewById(R.id.item_profit);
                        viewHolder.curPrice = (TextView) convertView.findViewById(R.id.item_now_price);
                        viewHolder.riseRatio = (BorderTextView) convertView.findViewById(R.id.item_profit_rise);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    // A missing row shows "--" in every cell until its data arrives.
                    List<String> stock = dataList.get(position);

                    if (stock == null) {
                        viewHolder.stockCode.setText("--");
                        viewHolder.riseRatio.setText("--");
                        viewHolder.stockName.setText("--");
                        viewHolder.curPrice.setText("--");
                    } else {
                        viewHolder.stockName.setText(stock.get(0));
                        viewHolder.stockCode.setText(stock.get(1));
                        viewHolder.curPrice.setText(stock.get(2));
                        String riseRatioText = stock.get(3);
                        // Text that is not a number is shown as it is, on the stop color. Numeric
                        // text is shown as a percent: "-1.23" becomes "-1.23%" on the down color,
                        // "0.00" becomes "0.00%" on the stop color, and "2.5" is rewritten below
                        // as "+2.5%" on the up color.
                        if (!NumberUtil.isNumeric(riseRatioText)) {
                            viewHolder.riseRatio.setText(riseRatioText);
                            riseRatioBg(viewHolder.riseRatio, getResources().getColor(R.color.rise_stop));
                        } else {
                            viewHolder.riseRatio.setText(riseRatioText + "%");
                            if (riseRatioText.startsWith("-")) {
                                riseRatioBg(viewHolder.riseRatio, getResources().getColor(R.color.rise_down));
                            } else if (riseRatioText.equals("0.00")) {
                                riseRatioBg(viewHolder.riseRatio, getResources().getColor(R.color.rise_stop));
                            } else {
                                viewHolder.riseRatio.setText("+" + riseRatioText + "%");
                                riseRatioBg(viewHolder.riseRatio, getResources().getColor(R.color.rise_up));
                            }

                        }
                    }

                    return convertView;
                }
            };
            total = stockListEntity.getTotal();
            listView.setAdapter(adapter);
        }
        // Rows are written at start + i, so a refresh of the same window replaces those keys in
        // place.
        if (stockListEntity.getStocks() != null) {
            for (int i = 0; i < stockListEntity.getStocks().size(); i++) {
                dataList.put(stockListEntity.getStart() + i, stockListEntity.getStocks().get(i));
            }
        }

        adapter.notifyDataSetChanged();
        // The runnable is removed before posting so only one refresh is ever pending. Each
        // response schedules the next request, which keeps polling for as long as responses
        // arrive.
        mHandler.removeCallbacks(refreshRunnable);
        mHandler.postDelayed(refreshRunnable, 6 * 1000);
    }

    static class ViewHolder {
        public TextView stockName;
        public TextView stockCode;
        public TextView curPrice;
        public BorderTextView riseRatio;
    }

    /**
     * Two density-independent pixels in screen pixels, for example 6 px at density 3, computed
     * when the view is constructed.
     */
    float radius = 2 * ScreenUtil.getScreenDensity();

    private void riseRatioBg(BorderTextView mView, int color) {
        mView.setBgColor(color).setCornerRadius(radius).applyBackground();
    }

    /**
     * Column 0 (name) does not sort. For the other columns the rows are dropped, so every row
     * shows placeholders while total stays the same, and then the current window is requested with
     * the new sort. sortType is shifted by one before the switch. For the price column, case 1
     * gives 4 and cases 0 and 2 give 3; for the change column, case 1 gives 1 and cases 0 and 2
     * give 0. Any other value sends no request.
     */
    @Override
    public void onClick(View view, int position, int sortType) {
        Logger.i("position-->" + position + ",sortType-->" + sortType);
        if (position == 0)
            return;
        mHandler.removeCallbacks(refreshRunnable);
        // A new map replaces the field; the adapter and the click listener read the field on each
        // use, so both see the empty map.
        dataList = new HashMap<>();
        adapter.notifyDataSetChanged();
        sortType++;
        if (position == 1) {
            switch (sortType) {
                case 0:
                    upOrDown = 3;
                    mControl.getPlateStockList(code, start, count, upOrDown, type);
                    break;
                case 1:
                    upOrDown = 4;
                    mControl.getPlateStockList(code, start, count, upOrDown, type);
                    break;
                case 2:
                    upOrDown = 3;
                    mControl.getPlateStockList(code, start, count, upOrDown, type);
                    break;
            }
        } else if (position == 2) {
            switch (sortType) {
                case 0:
                    upOrDown = 0;
                    mControl.getPlateStockList(code, start, count, upOrDown, type);
                    break;
                case 1:
                    upOrDown = 1;
                    mControl.getPlateStockList(code, start, count, upOrDown, type);
                    break;
                case 2:
                    upOrDown = 0;
                    mControl.getPlateStockList(code, start, count, upOrDown, type);
                    break;
            }
        }

    }
}
