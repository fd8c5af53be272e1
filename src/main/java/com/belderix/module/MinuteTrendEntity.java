/*
 * Holds minute-level trend data for a stock query: a stock list of which only the first entry is
 * exposed, a list of numeric rows, and a last value. It has no parser interface or superclass
 * here; fields are filled through setters.
 */
package com.belderix.module;

import java.util.List;

public class MinuteTrendEntity {

    private List<StockEntity> stocks;
    /**
     * Each inner list is one row of floats. Row width is not checked here.
     */
    private List<List<Float>> minData;

    public float getLast() {
        return last;
    }

    public void setLast(float last) {
        this.last = last;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private float last;

    /**
     * Returns the first stock, or null when the list is null or empty. No getter exposes the whole
     * list.
     */
    public StockEntity getStock() {
        return stocks != null && stocks.size() > 0 ? stocks.get(0) : null;
    }

    public void setStocks(List<StockEntity> stocks) {
        this.stocks = stocks;
    }

    public List<List<Float>> getMinData() {
        return minData;
    }

    public void setMinData(List<List<Float>> minData) {
        this.minData = minData;
    }

    /**
     * Quote fields are all Strings, including price and change rate, so callers must parse them
     * before doing arithmetic.
     */
    public static class StockEntity {

        private String code;
        private String name;
        private String cur;
        private String changeRate;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCur() {
            return cur;
        }

        public void setCur(String cur) {
            this.cur = cur;
        }

        public String getChangeRate() {
            return changeRate;
        }

        public void setChangeRate(String changeRate) {
            this.changeRate = changeRate;
        }
    }
}
