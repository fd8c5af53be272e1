/*
 * Data holder for a pool stock's fundamentals, split into two independent lists, industries and
 * stockNews, each made of a small nested bean. There is no logic. Both lists stay null until set,
 * so an absent section reads as null, not as an empty list.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A pool stock's fundamentals: industry comments and news.
 */
public class StockPoolBasicEntity implements ParserEntity {
    private List<IndustryBean> industries;
    private List<StockNewsBean> stockNews;

    public List<IndustryBean> getIndustries() { return industries; }
    public void setIndustries(List<IndustryBean> industries) { this.industries = industries; }
    public List<StockNewsBean> getStockNews() { return stockNews; }
    public void setStockNews(List<StockNewsBean> stockNews) { this.stockNews = stockNews; }

    public static class IndustryBean {
        private String desc;
        /**
         * star is a plain int with no range check here; like time, it defaults to 0 when the data
         * omits it.
         */
        private int star;
        private long time;

        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public int getStar() { return star; }
        public void setStar(int star) { this.star = star; }
        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
    }

    public static class StockNewsBean {
        private String title;
        private long time;
        private String url;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
