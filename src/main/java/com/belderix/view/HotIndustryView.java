/*
 * Shows a grid of hot industries, each row inflated from hot_industry_item with the industry's
 * name and change and its leading stock, and keeps the grid fresh by polling. setSingleControl
 * starts the first fetch, and each setData rebuilds the rows and schedules another fetch 6 s later
 * through mHandler. If the timer fires while the view is hidden, it sets isPause, and the pre-draw
 * listener fetches again on the next draw. onPause likewise stops the timer and arms that pre-draw
 * fetch. Every fetch uses the fixed start 0, count 6 and upOrDown 0.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.StockListEntity;
import com.belderix.utils.ActivityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HotIndustryView extends AvgFlowLayout {
    private SingleControl mControl;

    /**
     * Created with the constructing thread's Looper, so refreshRunnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private int upOrDown = 0;
    private int start = 0;
    private int count = 6;


    private LayoutInflater inflater;

    /**
     * True while polling is stopped; the next pre-draw clears it and fetches, and until then
     * scheduleRefresh posts nothing.
     */
    private boolean isPause = false;

    public HotIndustryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(getContext());
        // Returns true so drawing is never cancelled; it runs on every frame but fetches only once
        // per pause.
        getViewTreeObserver().addOnPreDrawListener(() -> {
            if (isPause) {
                isPause = false;
                mControl.getIndustyStockList(start, count, upOrDown);
            }
            return true;
        });
    }

    public HotIndustryView(Context context) {
        this(context, null, 0);
    }

    public HotIndustryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSingleControl(SingleControl control) {
        mControl = control;
        // Fetches at once; mControl must be set before the timer or the pre-draw listener can
        // fetch.
        mControl.getIndustyStockList(start, count, upOrDown);
    }

    public void setData(final StockListEntity entity) {
        // Old rows go first, so a null or empty result clears the grid but still keeps the timer
        // running.
        this.removeAllViews();
        if (entity == null || entity.getStocks() == null || entity.getStocks().size() <= 0) {
            scheduleRefresh();
            return;
        }

        for (int i = 0; i < entity.getStocks().size(); i++) {
            // Each row list needs at least six elements: 0 industry name, 1 code, 2 industry
            // change, 3 stock name, then 4 and 5 for the stock line.
            final List<String> stock = entity.getStocks().get(i);


            View mView = inflater.inflate(R.layout.hot_industry_item, null, false);
            // The index is stored as text and parsed back on tap to find the row in entity's list.
            mView.setTag(i + "");
            mView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getContext(), "hotMarketItem");
                    List<String> mList = entity.getStocks().get(Integer.parseInt(v.getTag().toString()));
                    String code = mList.get(1);
                    // Rows with an empty code still record the analytics event but open nothing.
                    if (!TextUtils.isEmpty(code)) {
                        ActivityUtil.goStockListActivity((Activity) HotIndustryView.this.getContext(), mList.get(0), mList.get(1), mList.get(2), 0);
                    }

                }
            });
            TextView industryName = (TextView) mView.findViewById(R.id.industryName);
            industryName.setText(stock.get(0));

            TextView industryChangeRate = (TextView) mView.findViewById(R.id.industryChangeRate);
            TextView stockName = (TextView) mView.findViewById(R.id.stockName);
            stockName.setText(stock.get(3));

            TextView stockChangeRate = (TextView) mView.findViewById(R.id.stockChangeRate);
            // Set without a sign first; the rising branch overwrites it with a plus sign, so
            // "1.25" shows "+1.25%" while "-0.40" and "0.00" get no sign.
            industryChangeRate.setText(stock.get(2) + "%");


            if (stock.get(2).startsWith("-")) {
                industryChangeRate.setTextColor(getResources().getColor(R.color.rise_down));
            } else if (stock.get(2).equals("0.00")) {
                industryChangeRate.setTextColor(getResources().getColor(R.color.rise_stop));
            } else {
                industryChangeRate.setTextColor(getResources().getColor(R.color.rise_up));
                industryChangeRate.setText("+" + stock.get(2) + "%");
            }

            // Element 5 gets a plus sign only when it is not negative and element 2 is not "0.00".
            // Element 4 "12.30", element 5 "2.10" and element 2 "1.25" give "12.30  +2.10%".
            if (stock.get(5).startsWith("-")) {
                stockChangeRate.setText(stock.get(4) + "  " + stock.get(5) + "%");
            } else if (stock.get(2).equals("0.00")) {
                stockChangeRate.setText(stock.get(4) + "  " + stock.get(5) + "%");
            } else {
                stockChangeRate.setText(stock.get(4) + "  +" + stock.get(5) + "%");

            }
            addView(mView);
        }
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        // Drops any pending refresh first, so back-to-back setData calls leave at most one post.
        mHandler.removeCallbacks(refreshRunnable);
        if (!isPause) {
            mHandler.postDelayed(refreshRunnable, 6000);
        }
    }

    public Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (mControl != null) {
                // While the view is hidden, it stops the timer instead of fetching; the pre-draw
                // listener fetches again once the view is drawn.
                if(!isShown()){
                    isPause = true;
                } else {
                    mControl.getIndustyStockList(start, count, upOrDown);
                }
            }
        }
    };

    public void onPause() {
        // Arms the pre-draw listener, so the next draw after resuming triggers a fetch.
        isPause = true;
        mHandler.removeCallbacks(refreshRunnable);
    }
}
