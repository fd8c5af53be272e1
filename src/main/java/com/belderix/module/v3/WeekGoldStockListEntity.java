/*
 * Carries a page of weekly articles and the nextid token for the following page. The class stores
 * these values and does nothing else.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of weekly gold stock articles; nextid asks for the next page.
 */
public class WeekGoldStockListEntity implements ParserEntity {
    private String nextid;
    private List<ListBean> articles;

    public String getNextid() { return nextid; }
    public void setNextid(String nextid) { this.nextid = nextid; }
    public List<ListBean> getArticles() { return articles; }
    public void setArticles(List<ListBean> articles) { this.articles = articles; }

    public static class ListBean {
        private int id;
        private String title;
        private String cover;
        /**
         * A long, so values beyond the int range fit. The class never converts it, and it reads as
         * 0 when never set.
         */
        private long date;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public long getDate() { return date; }
        public void setDate(long date) { this.date = date; }
    }
}
