/*
 * Polls stock quotes on a timer. startTask builds a TimerTask that, on each run, requests market
 * data for the given codes through Http and hands the parsed stock list to the registered
 * listener. The constructor's mode value selects what each run does, and only
 * REQUEST_MULTIPLE_CODES_PRICE issues a request. Scheduling and cancelling go through
 * PeriodTimerUtil, and isRun records whether this instance was last started or stopped.
 */
package com.belderix.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.module.StockEntity;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;

import java.util.List;
import java.util.TimerTask;

/**
 * 定时轮询调用ProductStockPoolStockMarket方法获取股票行情
 */
public class StockInfoPollingUtil {
    public static final int REQUEST_MULTIPLE_CODES_PRICE = 0;

    public interface OnStockMarketListener {
        void onSuccess(List<StockEntity> stocks);
    }

    /**
     * With any value other than REQUEST_MULTIPLE_CODES_PRICE, the scheduled task still runs but
     * does nothing on each tick.
     */
    int whichMethod = -1;

    public StockInfoPollingUtil(int callWhichMethod) {
        whichMethod = callWhichMethod;
    }

    private OnStockMarketListener mStockMarketListener;
    private TimerTask mTimerTask;
    private boolean isRun = false;


    /***
     * 获得列表信息
     *
     * @param codes 自选股code码
     */
    private void getProductStockPoolStockMarket(final String codes) {
        Http.getProductStockPoolStockMarket(codes, new Http.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                // The listener field is read when the response arrives, so setting or clearing it
                // after a request affects whether that response is delivered.
                if (mStockMarketListener != null) {
                    JSONArray jsonArray = obj.getJSONArray("stocks");
                    // A missing or empty stocks array skips the listener, so callers get no update
                    // rather than an empty list.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        mStockMarketListener.onSuccess(TouguJsonObject.parseList(jsonArray, StockEntity.class));
                    }
                }
            }
        });
    }

    public void startTask(final String codes, final long delay, final long period) {
        // The previous task is handed to PeriodTimerUtil.stopTask before being replaced. On the
        // first start that task is still null.
        stopTask();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                switch (whichMethod) {
                    case REQUEST_MULTIPLE_CODES_PRICE:
                        getProductStockPoolStockMarket(codes);
                        break;
                }
            }
        };
        PeriodTimerUtil.startTask(mTimerTask, delay, period);
        isRun = true;
    }

    public void stopTask() {
        PeriodTimerUtil.stopTask(mTimerTask);
        isRun = false;
    }

    public boolean isRun() {
        return isRun;
    }

    public void setStockMarketListener(OnStockMarketListener stockMarketListener) {
        mStockMarketListener = stockMarketListener;
    }
}
