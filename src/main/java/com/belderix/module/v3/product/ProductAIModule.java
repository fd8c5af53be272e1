/*
 * Holds a product's AI pick list as a title and a list of stock rows. The class only stores
 * values, so any change to a price is made by callers through the setters.
 */
package com.belderix.module.v3.product;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A product's AI stock picks.
 */
public class ProductAIModule implements ParserEntity {
    private String stockPositionTitle;
    private List<StocksBean> stocks;

    public String getStockPositionTitle() { return stockPositionTitle; }
    public void setStockPositionTitle(String stockPositionTitle) { this.stockPositionTitle = stockPositionTitle; }
    public List<StocksBean> getStocks() { return stocks; }
    public void setStocks(List<StocksBean> stocks) { this.stocks = stocks; }

    /**
     * curPrice and updown are refreshed from live quotes.
     */
    public static class StocksBean {
        /**
         * The id is a String while icon is an int, which reads as 0 when never set.
         */
        private String id;
        private String code;
        private String name;
        /**
         * Both prices stay text, so comparing curPrice with lastPrice means parsing them first.
         * The class keeps no link between these two and updown.
         */
        private String curPrice;
        private String lastPrice;
        private String updown;
        private int icon;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCurPrice() { return curPrice; }
        public void setCurPrice(String curPrice) { this.curPrice = curPrice; }
        public String getLastPrice() { return lastPrice; }
        public void setLastPrice(String lastPrice) { this.lastPrice = lastPrice; }
        public String getUpdown() { return updown; }
        public void setUpdown(String updown) { this.updown = updown; }
        public int getIcon() { return icon; }
        public void setIcon(int icon) { this.icon = icon; }
    }
}
