/*
 * Requests market data for a set of stock codes and hands the parsed stock list to a listener.
 * loadData starts the request. The listener set through setStockMarketListener gets results only
 * if it is present when the response arrives.
 */
package com.belderix.utils.refresh;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.module.StockEntity;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.StockInfoPollingUtil;

import java.util.List;

public class StockRefreshAbility implements IRefreshAbility {
    private StockInfoPollingUtil.OnStockMarketListener mStockMarketListener;
    /**
     * Passed unchanged to the request as its codes argument.
     */
    private String codes;

    public StockRefreshAbility(String codes) {
        this.codes = codes;
    }

    public void setStockMarketListener(StockInfoPollingUtil.OnStockMarketListener stockMarketListener) {
        mStockMarketListener = stockMarketListener;
    }

    @Override
    public void loadData() {
        Http.getProductStockPoolStockMarket(codes, new Http.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                // No listener, or a missing or empty stocks array, means the listener is not
                // called at all.
                if (mStockMarketListener != null) {
                    JSONArray jsonArray = obj.getJSONArray("stocks");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        mStockMarketListener.onSuccess(TouguJsonObject.parseList(jsonArray, StockEntity.class));
                    }
                }
            }
        });
    }

    public interface OnStockMarketListener {
        void onSuccess(List<StockEntity> stocks);
    }
}
