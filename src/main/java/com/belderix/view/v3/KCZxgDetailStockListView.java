/*
 * Shows a paged, sortable stock list whose length comes from a total count, while rows arrive in
 * windows. setData stores each row of a StockListEntity in dataList under its absolute position,
 * and the adapter draws '--' for positions not loaded yet. Scrolling records a window (start,
 * count) around the visible items. When scrolling stops, and six seconds after each setData, the
 * view asks mControl.getStockRankingList for that window with the current requestType. Tab clicks
 * clear the loaded rows and pick a new requestType. Scrolling, setData and tab clicks use mControl
 * or mHandler without null checks, so call setSingleControl, setCode and setHandler first.
 */
package com.belderix.view.v3;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.adapter.BaseListViewAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.StockListEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.FontUtils;
import com.belderix.utils.NumberUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.view.ZXGTabView;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.zxg_detail_business_sort_view)
public class KCZxgDetailStockListView extends LinearLayout implements ZXGTabView.OnTabClickListener {
    @ViewById
    TextView tab_center, tab_right;

    @ViewById(R.id.id_stickynavlayout_innerscrollview)
    StockListView listView;

    private RelativeLayout.LayoutParams lp;

    /**
     * Loaded rows keyed by absolute list position. Each value holds name, code, price and change
     * rate at indexes 0 to 3, as bindView reads them. A missing key renders as a placeholder row.
     */
    private HashMap<Integer, List<String>> dataList = new HashMap<Integer, List<String>>();
    private String code;
    /**
     * Row count reported by the adapter. It is assigned only in setData's adapter-creation branch,
     * so it comes from the first entity passed in.
     */
    private int total = 0;
    private BaseListViewAdapter adapter;
    /**
     * Sort type from the last tab click or setType. The value 2 shows the change rate in black,
     * with no sign-based coloring.
     */
    private int upOrDown = 0;
    /**
     * Query type sent with every getStockRankingList call, including scroll and timed refreshes.
     */
    private int requestType = 0;
    /**
     * Window requested from mControl. onScroll keeps it a few rows wider than what is on screen.
     */
    private int start = 0;
    private int count = 20;
    /**
     * Right margin for the price column, computed once in initViews.
     */
    private int rightMargin;
    private Handler mHandler;
    /**
     * Placeholder color for the change column. It is resolved in the field initializer, which runs
     * after the LinearLayout constructor has set up resources.
     */
    private int textColor = getResources().getColor(R.color.black);


    private SingleControl mControl;


    public KCZxgDetailStockListView(Context context) {
        this(context, null, 0);
    }

    public KCZxgDetailStockListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public KCZxgDetailStockListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setSingleControl(SingleControl control) {
        mControl = control;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The handler that runs refreshRunnable. It must be set before setData or any scroll, since
     * both call it unconditionally.
     */
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Returns the same Runnable that setData posts, so a caller holding the handler can cancel it
     * with removeCallbacks.
     */
    public Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    @AfterViews
    void initViews() {


        // A transparent selector hides the pressed-row highlight, and dividers are one pixel high.
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(new ColorDrawable(Color.parseColor("#D6D6D6")));
        listView.setDividerHeight(1);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // When scrolling stops, fetch the current window. When a touch scroll or fling
                // starts, cancel the pending timed refresh. Only the next setData posts it again.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        mControl.getStockRankingList(code, start, count, requestType);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                        mHandler.removeCallbacks(refreshRunnable);
                        break;

                }


            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The window starts five rows above the first visible item and spans ten more than
                // are visible. With first visible 12 and 8 visible, start is 7 and count is 18.
                // With first visible 3, start would be -2, so it is clamped to 0.
                start = firstVisibleItem - 5;
                if (start < 0) {
                    start = 0;
                }
                count = visibleItemCount + 10;

            }
        });

        // Opens a detail screen with type 1 and the row's code and name. Positions with no loaded
        // row have no map entry and are ignored.
        listView.setOnItemClickListener((parent, view, pos, id) -> {
            if (null != dataList && dataList.get(pos) != null)
                ActivityUtil.goZXGKCDetailActivity((Activity) getContext(), 1, dataList.get(pos).get(1), dataList.get(pos).get(0));
        });

        // Screen width / 2 − title width / 2 is the gap from the screen's right edge to the
        // centered title's right edge. For example, 1080 / 2 − 200 / 2 = 440. Used as the price
        // column's right margin, this lines the two up when a row spans the screen.
        rightMargin = FontUtils.measureTextWidth(tab_center.getText().toString(), (int) tab_center.getTextSize());
        rightMargin = ScreenUtil.getScreenWidth() / 2 - rightMargin / 2;

    }

    public void setRightTitle(String title) {
        tab_right.setText(StringUtils.returnStr(title));
    }


    /**
     * 设置数据
     *
     * @param listEntity
     */
    public void setData(StockListEntity listEntity) {
        // The adapter and total are set up only on the first call. Later calls just merge rows and
        // reschedule the refresh.
        if (adapter == null) {
            adapter = new BaseListViewAdapter(getContext()) {
                @Override
                public int getCount() {
                    // List length is fixed by total, not by how many rows are loaded, so unloaded
                    // positions are bound with stock == null.
                    return total;
                }

                @Override
                public View bindView(int position, View convertView, ViewGroup parent) {
                    ViewHolder holder;
                    if (convertView == null) {
                        // A row is inflated only when no recycled view is offered, and its
                        // TextViews are cached in the tag. Recycled rows reuse that holder.
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.market_hushen_tab_fragment, null, false);
                        holder = new KCZxgDetailStockListView.ViewHolder();
                        holder.stockCode = (TextView) convertView.findViewById(R.id.code);
                        holder.curPrice = (TextView) convertView.findViewById(R.id.curPrice);
                        holder.riseRatio = (TextView) convertView.findViewById(R.id.riseRatio);
                        holder.stockName = (TextView) convertView.findViewById(R.id.name);
                        convertView.setTag(holder);
                    } else {
                        holder = (KCZxgDetailStockListView.ViewHolder) convertView.getTag();
                    }
                    List<String> stock = dataList.get(position);
                    // The margin is reapplied on every bind, because a recycled row may come from
                    // before any margin was set.
                    ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) holder.curPrice.getLayoutParams();
                    lp1.rightMargin = rightMargin;
                    holder.curPrice.setLayoutParams(lp1);
                    // Unloaded position: every field shows "--" in the placeholder color.
                    if (stock == null) {
                        holder.stockCode.setText("--");
                        holder.riseRatio.setText("--");
                        holder.stockName.setText("--");
                        holder.curPrice.setText("--");
                        holder.riseRatio.setTextColor(textColor);
                    } else {
                        holder.stockName.setText(stock.get(0));
                        holder.stockCode.setText(stock.get(1));
                        holder.curPrice.setText(stock.get(2));
                        String changeRate = stock.get(3);
                        // Sort type 2 shows the raw rate plus '%' in black. Otherwise, non-numeric
                        // text is shown as-is in the first color. Numeric values starting with
                        // '-', or equal to "0.00", also get the first color. Anything else gets
                        // the second color and a '+', so "1.25" becomes "+1.25%".
                        if (upOrDown == 2) {
                            holder.riseRatio.setText(changeRate + "%");
                            holder.riseRatio.setTextColor(Color.BLACK);
                        } else {
                            if (!NumberUtil.isNumeric(changeRate)) {
                                holder.riseRatio.setText(changeRate);
                                holder.riseRatio.setTextColor(Color.parseColor("#1AAE52"));
                            } else {
                                holder.riseRatio.setText(changeRate + "%");
                                if (changeRate.startsWith("-")) {
                                    holder.riseRatio.setTextColor(Color.parseColor("#1AAE52"));
                                } else if (changeRate.equals("0.00")) {
                                    holder.riseRatio.setTextColor(Color.parseColor("#1AAE52"));
                                } else {
                                    holder.riseRatio.setTextColor(Color.parseColor("#EB333B"));
                                    holder.riseRatio.setText("+" + changeRate + "%");

                                }
                            }
                        }
                        //改变涨跌框大小
                        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder.riseRatio.getLayoutParams();
                        // The change label's params are changed in place to wrap its text.
                        lp2.width = LayoutParams.WRAP_CONTENT;
                        lp2.height = LayoutParams.WRAP_CONTENT;
                    }
                    return convertView;
                }
            };
            total = listEntity.getTotal();
            listView.setAdapter(adapter);
        }
        // Each row is stored at getStart() + i, so a page starting at 40 fills keys 40, 41 and so
        // on. A key that already has a row is overwritten.
        for (int i = 0; i < listEntity.getStocks().size(); i++) {
            dataList.put(listEntity.getStart() + i, listEntity.getStocks().get(i));
        }
        adapter.notifyDataSetChanged();
        // Removing before posting leaves exactly one refresh pending. Each setData pushes it six
        // seconds out.
        mHandler.removeCallbacks(refreshRunnable);
        mHandler.postDelayed(refreshRunnable, 6000);//刷新数据


    }

    /**
     * Re-fetches the current window with the current requestType. It does not repost itself; only
     * setData schedules it.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mControl != null) {
                mControl.getStockRankingList(code, start, count, requestType);//刷新数据
            }
        }
    };


    /**
     * Position 0 is ignored. Otherwise the pending refresh is cancelled and loaded rows are
     * dropped, so the list shows placeholders. The sort type is recorded, and a request goes out
     * with start and count as last scrolled.
     */
    @Override
    public void onClick(View view, int pos, int sortType) {
        if (pos != 0) {
            mHandler.removeCallbacks(refreshRunnable);//remove前面的
            dataList = new HashMap<>();
            if (adapter != null) adapter.notifyDataSetChanged();
            upOrDown = sortType;
            // requestType is assigned inside each call's argument, so later refreshes reuse it.
            // Position 1 gives 3 for sort types 0 and 1, and 4 for type 2. Position 2 gives 0 or 1
            // the same way. Any other sort type records upOrDown but sends no request.
            if (pos == 1) {
                switch (sortType) {
                    case 0:
                        mControl.getStockRankingList(code, start, count, requestType = 3);
                        break;
                    case 1:
                        mControl.getStockRankingList(code, start, count, requestType = 3);
                        break;
                    case 2:
                        mControl.getStockRankingList(code, start, count, requestType = 4);
                        break;
                }
            } else if (pos == 2) {
                switch (sortType) {
                    case 0:
                        mControl.getStockRankingList(code, start, count, requestType = 0);
                        break;
                    case 1:
                        mControl.getStockRankingList(code, start, count, requestType = 0);
                        break;
                    case 2:
                        mControl.getStockRankingList(code, start, count, requestType = 1);
                        break;
                }
            }
        }
    }

    public int getType() {
        return upOrDown;
    }

    /**
     * Sets both the sort type and the query type to the same value without sending a request. The
     * new type is used by the next scroll or timed refresh.
     */
    public void setType(int newType) {
        upOrDown = newType;
        requestType = newType;
    }


    static class ViewHolder {
        public TextView stockCode, curPrice, riseRatio, stockName;
    }
}
