/*
 * Shows a paged, sortable list of industries with their change percentage and leading stock, and
 * refreshes the loaded window every six seconds. Requests go through the SingleControl with the
 * current start, count and sort direction. Results come back into setData, which stores rows by
 * absolute position in dataList, redraws the list and schedules refreshRunnable, which sends the
 * next request. Scrolling resizes the requested window, and dragging or flinging cancels the
 * pending refresh. The control must be set before the list is scrolled, sorted or resumed, because
 * those paths call it without a null check.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.adapter.BaseListViewAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.StockListEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.view.v3.StockListView;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.business_sort_view)
public class BusinessSortView extends LinearLayout implements ZXGTabView.OnTabClickListener {
    @ViewById
    ZXGTabView zxgTabView;
    @ViewById
    StockListView listView;
    /**
     * Created lazily on the first setData call and reused after that.
     */
    private BaseListViewAdapter adapter;
    /**
     * Rows keyed by absolute list position, each a list of string fields; positions not fetched
     * yet have no entry and are drawn as "--".
     */
    private HashMap<Integer, List<String>> dataList = new HashMap<>();
    private SingleControl mControl;
    /**
     * Row count reported by the adapter; it is read from the response only once, when the adapter
     * is created.
     */
    private int total = 0;
    private Handler mHandler = new Handler();
    /**
     * Sort direction sent with every request; onClick toggles it between 0 and 1.
     */
    private int upOrDown = 0;
    /**
     * Window of rows to request; until the list scrolls it covers the first 20 rows.
     */
    private int start = 0;
    private int count = 20;
    /**
     * Runs six seconds after each response. While the view is hidden it only reschedules itself,
     * so polling resumes once the view is shown. When shown it requests again, and the next run is
     * scheduled by setData when that response arrives. With no control set the loop ends.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mControl != null) {
                if (!isShown()) {
                    mHandler.postDelayed(refreshRunnable, 6 * 1000);
                    return;
                }
                mControl.getIndustyStockList(start, count, upOrDown);
            }
        }
    };

    public BusinessSortView(Context context) {
        this(context, null);
    }

    public BusinessSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSingleControl(SingleControl singleControl) {
        this.mControl = singleControl;
    }

    @AfterViews
    void initViews() {
        zxgTabView.setText(0, "行业名称");
        zxgTabView.setText(1, "涨跌幅");
        zxgTabView.setText(2, "领涨股");
        zxgTabView.initTabDrawable();
        zxgTabView.setOnTabClickListener(this);
        zxgTabView.showRightIcon(false);
        zxgTabView.setDefaultIconStatus(2);
        // A transparent selector removes the pressed-row highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(new ColorDrawable(Color.parseColor("#D6D6D6")));
        listView.setDividerHeight(1);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Fetches the current window as soon as scrolling stops; its response
                        // schedules the next refresh.
                        mControl.getIndustyStockList(start, count, upOrDown);
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    case OnScrollListener.SCROLL_STATE_FLING:
                        // Polling pauses during a drag or fling so the window is not refetched
                        // while it is still moving.
                        mHandler.removeCallbacks(refreshRunnable);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The window covers five rows above and five below the visible ones. For example,
                // first 30 with 8 visible gives start 25 and count 18, which is rows 25 to 42.
                // Near the top, first 3 clamps start to 0.
                start = firstVisibleItem - 5;
                if (start < 0) {
                    start = 0;
                }
                count = visibleItemCount + 10;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows not loaded yet are ignored, and field 1 must be non-empty. Fields 0, 1 and 2
            // are passed to the stock list screen.
            List<String> stock = dataList.get(position);
            if (stock == null) return;
            String stockCode = dataList.get(position).get(1);
            if (TextUtils.isEmpty(stockCode)) return;
            ActivityUtil.goStockListActivity((Activity) getContext(), dataList.get(position).get(0), dataList.get(position).get(1), dataList.get(position).get(2), 0);
        });
    }

    public void setData(StockListEntity data) {
        if (adapter == null) {
            // The adapter reads total and dataList through the enclosing view, so the new map that
            // onClick assigns is used on the next bind.
            adapter = new BaseListViewAdapter(getContext()) {
                @Override
                public int getCount() {
                    return total;
                }

                @Override
                public View bindView(int position, View convertView, ViewGroup parent) {
                    ViewHolder holder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.business_item_view, null, false);
                        holder = new ViewHolder();
                        holder.businessName = (TextView) convertView.findViewById(R.id.businessName);
                        holder.riseRatio = (TextView) convertView.findViewById(R.id.riseRatio);
                        holder.stockName = (TextView) convertView.findViewById(R.id.stockName);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    List<String> stock = dataList.get(position);
                    // Recycled views get a new listener on every bind, so the position is stored
                    // on the tag and the row is looked up when clicked. Fields 6 and 3 go to the
                    // detail screen.
                    holder.stockName.setTag(position);
                    holder.stockName.setOnClickListener((v) -> {
                        List<String> clickedStock = dataList.get((int) v.getTag());
                        if (clickedStock == null) return;
                        if (TextUtils.isEmpty(clickedStock.get(6))) {
                            return;
                        }
                        ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, clickedStock.get(6), clickedStock.get(3));
                    });
                    if (stock == null) {
                        holder.businessName.setText("--");
                        holder.riseRatio.setText("--");
                        holder.stockName.setText("--");
                    } else {
                        holder.businessName.setText(stock.get(0));
                        holder.riseRatio.setText(stock.get(2) + "%");
                        // The colour is chosen from the text of field 2. A leading "-" gets the
                        // down colour and exactly "0.00" the flat colour. Anything else gets the
                        // up colour with a "+" added, so "1.25" shows "+1.25%".
                        if (stock.get(2).startsWith("-")) {
                            holder.riseRatio.setTextColor(getResources().getColor(R.color.rise_down));
                        } else if (stock.get(2).equals("0.00")) {
                            holder.riseRatio.setTextColor(getResources().getColor(R.color.rise_stop));
                        } else {
                            holder.riseRatio.setTextColor(getResources().getColor(R.color.rise_up));
                            holder.riseRatio.setText("+" + stock.get(2) + "%");
                        }
                        holder.stockName.setText(stock.get(3));
                    }
                    return convertView;
                }
            };
            total = data.getTotal();
            listView.setAdapter(adapter);
        }
        // Each stock goes to key data.getStart() + i. For example, start 25 with 18 stocks fills
        // keys 25 to 42 and overwrites older rows there.
        for (int i = 0; i < data.getStocks().size(); i++) {
            dataList.put(data.getStart() + i, data.getStocks().get(i));
        }
        adapter.notifyDataSetChanged();
        // Removing before posting keeps a single refresh pending.
        mHandler.removeCallbacks(refreshRunnable);
        mHandler.postDelayed(refreshRunnable, 6 * 1000);
    }

    @Override
    public void onClick(View v, int position, int upOrDown) {
        // Only the change column, at tab 1, triggers a re-sort.
        if (position == 1) {
            mHandler.removeCallbacks(refreshRunnable);
            // A fresh map makes every row show "--" until the new page arrives. The pending
            // refresh is cancelled first so it cannot request with the old direction.
            dataList = new HashMap<>();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The direction flips: incoming 0 gives 1, 1 gives 0 and 2 gives 1. The switch reads
            // the incoming value, so a request is sent only for 0, 1 or 2.
            this.upOrDown = (upOrDown + 1) % 2;
            switch (upOrDown) {
                case 0:
                    mControl.getIndustyStockList(start, count, this.upOrDown);
                    break;
                case 1:
                    mControl.getIndustyStockList(start, count, this.upOrDown);
                    break;
                case 2:
                    mControl.getIndustyStockList(start, count, this.upOrDown);
                    break;
            }
        }
    }

    static class ViewHolder {
        public TextView businessName;
        public TextView riseRatio;
        public TextView stockName;
    }

    /**
     * Stops polling; onResume fetches at once, and that response restarts polling through setData.
     */
    public void onPause() {
        mHandler.removeCallbacks(refreshRunnable);
    }

    public void onResume() {
        mControl.getIndustyStockList(start, count, upOrDown);
    }
}
