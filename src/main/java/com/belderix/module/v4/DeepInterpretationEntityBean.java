/*
 * Carries one page of deep-read articles and the nextid text for the next page. It has the same
 * shape as WeekGoldStockListEntity, with summary and tag in place of cover.
 */
package com.belderix.module.v4;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of deep-read articles; nextid asks for the next page.
 */
public class DeepInterpretationEntityBean implements ParserEntity {
    private String nextid;
    private List<ListBean> articles;

    public String getNextid() { return nextid; }
    public void setNextid(String nextid) { this.nextid = nextid; }
    public List<ListBean> getArticles() { return articles; }
    public void setArticles(List<ListBean> articles) { this.articles = articles; }

    public static class ListBean {
        /**
         * The int id and the long date are both 0 when never set, while title, summary and tag are
         * null in that case.
         */
        private int id;
        private String title;
        private String summary;
        private String tag;
        private long date;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public long getDate() { return date; }
        public void setDate(long date) { this.date = date; }
    }
}
