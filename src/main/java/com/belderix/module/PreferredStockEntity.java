/*
 * Holds one page of picks: a page number for the next request and a list of DataBean rows with
 * code, name, last price, change text and publish time.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of a product's monthly picks; page asks for the next page.
 */
public class PreferredStockEntity implements ParserEntity {
    /**
     * page is an int that reads 0 until set.
     */
    private int page;
    /**
     * data is stored as given and may be null.
     */
    private List<DataBean> data;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * updown is the change since the pick, e.g. "-3.2%".
     */
    public static class DataBean {
        private String code;
        private String name;
        /**
         * lastPrice and updown are strings; a sign test such as startsWith("-") works on text like
         * "-3.2%", but any numeric use needs parsing first.
         */
        private String lastPrice;
        private String updown;
        /**
         * published_at is text, not a parsed date.
         */
        private String published_at;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLastPrice() { return lastPrice; }
        public void setLastPrice(String lastPrice) { this.lastPrice = lastPrice; }
        public String getUpdown() { return updown; }
        public void setUpdown(String updown) { this.updown = updown; }
        public String getPublished_at() { return published_at; }
        public void setPublished_at(String published_at) { this.published_at = published_at; }
    }
}
