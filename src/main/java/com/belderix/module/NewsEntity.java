/*
 * Holds one page of stock news: a cursor for the next page and a list of items, each with title,
 * summary, time text and link.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of a stock's news; next_id asks for the next page.
 */
public class NewsEntity implements ParserEntity {
    /**
     * next_id is an int, so an unset cursor reads 0; the class cannot tell that apart from a real
     * id of 0.
     */
    private int next_id;
    /**
     * stock_news is stored as given, not copied, and is null until set.
     */
    private List<StockNewsBean> stock_news;

    public int getNext_id() { return next_id; }
    public void setNext_id(int next_id) { this.next_id = next_id; }
    public List<StockNewsBean> getStock_news() { return stock_news; }
    public void setStock_news(List<StockNewsBean> stock_news) { this.stock_news = stock_news; }

    public static class StockNewsBean {
        private String title;
        private String summary;
        /**
         * time is kept as text; no date parsing happens here.
         */
        private String time;
        private String url;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
