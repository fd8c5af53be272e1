/*
 * Holds the quarterly gold-stock answer with plain getters and setters and no logic. It keeps an
 * int for the current quarter, one Boolean per quarter and a list of stock lists, and each stock
 * is five strings.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * Quarterly gold stocks: one list per quarter, and which quarters are published.
 */
public class QuarterGoldStockListEntity implements ParserEntity {
    private int current_quarter;
    /**
     * The elements are boxed Booleans, so any of them can be null as well as true or false.
     * Nothing here ties this list's length to that of stocks.
     */
    private List<Boolean> quarter_status;
    private List<List<StocksBean>> stocks;

    public int getCurrent_quarter() { return current_quarter; }
    public void setCurrent_quarter(int current_quarter) { this.current_quarter = current_quarter; }
    public List<Boolean> getQuarter_status() { return quarter_status; }
    public void setQuarter_status(List<Boolean> quarter_status) { this.quarter_status = quarter_status; }
    public List<List<StocksBean>> getStocks() { return stocks; }
    public void setStocks(List<List<StocksBean>> stocks) { this.stocks = stocks; }

    /**
     * Every field stays a String, rating and frequency included, so any number in them must be
     * parsed by whoever reads it.
     */
    public static class StocksBean {
        private String stock_code;
        private String stock_name;
        private String industry;
        private String rating;
        private String frequency;

        public String getStock_code() { return stock_code; }
        public void setStock_code(String stock_code) { this.stock_code = stock_code; }
        public String getStock_name() { return stock_name; }
        public void setStock_name(String stock_name) { this.stock_name = stock_name; }
        public String getIndustry() { return industry; }
        public void setIndustry(String industry) { this.industry = industry; }
        public String getRating() { return rating; }
        public void setRating(String rating) { this.rating = rating; }
        public String getFrequency() { return frequency; }
        public void setFrequency(String frequency) { this.frequency = frequency; }
    }
}
