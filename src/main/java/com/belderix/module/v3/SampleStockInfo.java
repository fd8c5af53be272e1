/*
 * Carries one page of sample stocks as a page token and a flat list of stock rows. The class only
 * stores what it is given and computes nothing.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of sample stocks; page asks for the next page.
 */
public class SampleStockInfo implements ParserEntity {
    /**
     * A String rather than a number, so whatever text is set is kept unchanged. This class gives
     * null or empty no special meaning.
     */
    private String page;
    private List<StocksBean> stocks;

    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
    public List<StocksBean> getStocks() { return stocks; }
    public void setStocks(List<StocksBean> stocks) { this.stocks = stocks; }

    /**
     * One stock row. Prices, change rate, inflow and count all stay text, so formatting and signs
     * are left to the caller, and a blank value never fails inside this class.
     */
    public static class StocksBean {
        private String stock_code;
        private String stock_name;
        private String current_price;
        private String change_rate;
        private String industry_name;
        private String dragon_name;
        private String day5_inflow;
        /**
         * Like the rest of the row it is a String, so a count must be parsed before any
         * arithmetic.
         */
        private String d30_researches_count;

        public String getStock_code() { return stock_code; }
        public void setStock_code(String stock_code) { this.stock_code = stock_code; }
        public String getStock_name() { return stock_name; }
        public void setStock_name(String stock_name) { this.stock_name = stock_name; }
        public String getCurrent_price() { return current_price; }
        public void setCurrent_price(String current_price) { this.current_price = current_price; }
        public String getChange_rate() { return change_rate; }
        public void setChange_rate(String change_rate) { this.change_rate = change_rate; }
        public String getIndustry_name() { return industry_name; }
        public void setIndustry_name(String industry_name) { this.industry_name = industry_name; }
        public String getDragon_name() { return dragon_name; }
        public void setDragon_name(String dragon_name) { this.dragon_name = dragon_name; }
        public String getDay5_inflow() { return day5_inflow; }
        public void setDay5_inflow(String day5_inflow) { this.day5_inflow = day5_inflow; }
        public String getD30_researches_count() { return d30_researches_count; }
        public void setD30_researches_count(String d30_researches_count) { this.d30_researches_count = d30_researches_count; }
    }
}
