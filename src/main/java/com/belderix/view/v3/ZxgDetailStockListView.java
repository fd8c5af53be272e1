/*
 * Shows a sortable stock ranking list that asks a SingleControl for rows in a window around the
 * visible ones. The window is requested when scrolling stops and six seconds after each setData.
 * setData caches the returned rows by absolute position, redraws and schedules the next refresh.
 * Tab clicks on the two sort columns clear the cache, fix the sort code and request again.
 * setSingleControl, setHandler and setCode must be called before the list is scrolled or fed data.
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
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.zxg_detail_business_sort_view)
public class ZxgDetailStockListView extends LinearLayout implements ZXGTabView.OnTabClickListener {
    @ViewById
    TextView tab_center;
    @ViewById
    TextView tab_right;
    @ViewById(R.id.id_stickynavlayout_innerscrollview)
    StockListView listView;
    private BaseListViewAdapter adapter;
    /**
     * Rows by absolute list position, each holding name, code, price and change rate at indices 0
     * to 3; positions not yet loaded are absent and render as placeholders.
     */
    private HashMap<Integer, List<String>> dataList = new HashMap<>();
    private String code;
    /**
     * Row count reported to the list, taken from the first setData only.
     */
    private int total = 0;
    /**
     * Sort direction from the last tab click or setType; a value of 2 also switches change-rate
     * cells to plain black text.
     */
    private int upOrDown = 0;
    /**
     * Sort code sent with requests; null until a tab click, after which it replaces upOrDown in
     * every request.
     */
    private Integer sortOrder;
    /**
     * Request window, updated by onScroll; 0 and 20 cover the first screen before any scroll.
     */
    private int start = 0;
    private int count = 20;
    private SingleControl mControl;
    private Handler mHandler;
    private int textColor = getResources().getColor(R.color.black);
    private RelativeLayout.LayoutParams lp;
    private int rightMargin;

    public ZxgDetailStockListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZxgDetailStockListView(Context context) {
        this(context, null);
    }

    public ZxgDetailStockListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSingleControl(SingleControl control) {
        mControl = control;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    /**
     * 重新请求当前可见范围的排行数据
     */

    Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (mControl != null) {
                mControl.getStockRankingList(code, start, count, sortOrder != null ? sortOrder : upOrDown);
            }
        }
    };

    @AfterViews
    void initViews() {
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(new ColorDrawable(Color.parseColor("#D6D6D6")));
        listView.setDividerHeight(1);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // Cancels the pending timed refresh while the user moves the list; the
                        // idle case requests at once but does not repost, so the timer only
                        // restarts on the next setData.
                        mHandler.removeCallbacks(refreshRunnable);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        mControl.getStockRankingList(code, start, count, sortOrder != null ? sortOrder : upOrDown);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The window reaches five rows on each side of the visible span: with first
                // visible row 30 and 12 visible, start is 25 and count 22, covering rows 25 to 46;
                // near the top, start clamps to 0.
                start = firstVisibleItem - 5;
                if (start < 0) {
                    start = 0;
                }
                count = visibleItemCount + 10;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows not loaded yet ignore taps; a loaded row passes its code and name (indices 1
            // and 0) to the detail screen.
            if (dataList != null && dataList.get(position) != null) {
                ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, dataList.get(position).get(1), dataList.get
                        (position).get(0));
            }

        });
        // Centres the title width on half the screen: a 1080-pixel screen and a 120-pixel title
        // give 540 - 60 = 480, used as every row's price right margin.
        rightMargin = FontUtils.measureTextWidth(tab_center.getText().toString(), (int) tab_center.getTextSize());
        rightMargin = ScreenUtil.getScreenWidth() / 2 - rightMargin / 2;
    }

    public void setRightTitle(String text) {
        tab_right.setText(StringUtils.returnStr(text));
    }

    public void setData(StockListEntity entity) {
        if (adapter == null) {
            adapter = new BaseListViewAdapter(getContext()) {
                @Override
                public int getCount() {
                    // Reports the full total, not the cached count, so unloaded rows still occupy
                    // space and show dashes.
                    return total;
                }

                @Override
                public View bindView(int position, View convertView, ViewGroup parent) {
                    ViewHolder holder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout
                                .market_hushen_tab_fragment, null, false);
                        holder = new ViewHolder();
                        holder.stockCode = (TextView) convertView.findViewById(R.id.code);
                        holder.curPrice = (TextView) convertView.findViewById(R.id.curPrice);
                        holder.riseRatio = (TextView) convertView.findViewById(R.id.riseRatio);
                        holder.stockName = (TextView) convertView.findViewById(R.id.name);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    List<String> stock = dataList.get(position);
                    // The price view's layout params must be margin params; the margin is
                    // reapplied on every bind, loaded or not.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.curPrice.getLayoutParams();
                    lp.rightMargin = rightMargin;
                    holder.curPrice.setLayoutParams(lp);
                    if (stock == null) {
                        holder.stockCode.setText("--");
                        holder.riseRatio.setText("--");
                        holder.stockName.setText("--");
                        holder.curPrice.setText("--");
                        // Resets the colour so a recycled row does not keep an earlier red or
                        // green.
                        holder.riseRatio.setTextColor(textColor);
                    } else {
                        holder.stockName.setText(stock.get(0));
                        holder.stockCode.setText(stock.get(1));
                        holder.curPrice.setText(stock.get(2));
                        String changeRate = stock.get(3);
                        // Direction 2 shows the raw value plus a percent sign in black, with no
                        // sign colouring.
                        if (upOrDown == 2) {
                            holder.riseRatio.setText(changeRate + "%");
                            holder.riseRatio.setTextColor(0xff000000);
                        } else {
                            // Non-numeric text is shown as is, in green. Numeric values get a
                            // percent sign and are green when negative or exactly 0.00, otherwise
                            // red with a plus, so 1.23 becomes +1.23% and -0.50 stays -0.50%.
                            if (!NumberUtil.isNumeric(changeRate)) {
                                holder.riseRatio.setText(changeRate);
                                holder.riseRatio.setTextColor(0xff1AAE52);
                            } else {
                                holder.riseRatio.setText(changeRate + "%");
                                if (changeRate.startsWith("-")) {
                                    holder.riseRatio.setTextColor(0xff1AAE52);
                                } else if (changeRate.equals("0.00")) {
                                    holder.riseRatio.setTextColor(0xff1AAE52);
                                } else {
                                    holder.riseRatio.setTextColor(0xffEB333B);
                                    holder.riseRatio.setText("+" + changeRate + "%");
                                }
                            }
                        }
                        lp = (RelativeLayout.LayoutParams) holder.riseRatio.getLayoutParams();
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    return convertView;
                }
            };
            // Runs only when the adapter is first built, so later entities do not change total.
            total = entity.getTotal();
            listView.setAdapter(adapter);
        }
        // Rows are keyed from the entity's start: start 25 with three stocks fills positions 25,
        // 26 and 27, replacing any cached rows there.
        for (int i = 0; i < entity.getStocks().size(); i++) {
            dataList.put(entity.getStart() + i, entity.getStocks().get(i));
        }
        adapter.notifyDataSetChanged();
        // Removing before posting keeps a single pending refresh, due six seconds after the latest
        // data.
        mHandler.removeCallbacks(refreshRunnable);
        mHandler.postDelayed(refreshRunnable, 6000);
    }

    @Override
    public void onClick(View v, int position, int sortType) {
        // Position 0 is not sortable and leaves list, cache and sort untouched.
        if (position == 0) return;
        mHandler.removeCallbacks(refreshRunnable);
        // The cache is dropped before the new request so stale rows show as placeholders once the
        // adapter exists.
        dataList = new HashMap<>();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        upOrDown = sortType;
        // Column 1 sends 3 for sort types 0 and 1 and 4 for type 2; column 2 sends 0 and 1
        // likewise. Any other sort type sends nothing and keeps the previous sortOrder, though the
        // cache is already cleared.
        if (position == 1) {
            switch (sortType) {
                case 0:
                    mControl.getStockRankingList(code, start, count, sortOrder = 3);
                    break;
                case 1:
                    mControl.getStockRankingList(code, start, count, sortOrder = 3);
                    break;
                case 2:
                    mControl.getStockRankingList(code, start, count, sortOrder = 4);
                    break;
            }
        } else if (position == 2) {
            switch (sortType) {
                case 0:
                    mControl.getStockRankingList(code, start, count, sortOrder = 0);
                    break;
                case 1:
                    mControl.getStockRankingList(code, start, count, sortOrder = 0);
                    break;
                case 2:
                    mControl.getStockRankingList(code, start, count, sortOrder = 1);
                    break;
            }
        }
    }

    public int getType() {
        return upOrDown;
    }

    /**
     * Changes only the colouring mode and the sort code used while no tab has been clicked; it
     * neither clears data nor sends a request.
     */
    public void setType(int type) {
        upOrDown = type;
    }

    /**
     * Child views of one recycled row, stored as its tag so bindView skips findViewById after the
     * first inflate.
     */
    static class ViewHolder {
        public TextView stockName;
        public TextView stockCode;
        public TextView curPrice;
        public TextView riseRatio;
    }
}
