/*
 * Data holder for the summary block of one pool stock: a verdict string, an int score and one
 * nested Article. It has no logic. overview defaults to 0 and article to null when not set, so a
 * reader can't tell a real zero score from a missing one.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * A pool stock's overview: verdict, overview score and the latest analysis.
 */
public class StockPoolDetailEntity implements ParserEntity {
    private String judge;
    private int overview;
    private Article article;

    public String getJudge() { return judge; }
    public void setJudge(String judge) { this.judge = judge; }
    public int getOverview() { return overview; }
    public void setOverview(int overview) { this.overview = overview; }
    public Article getArticle() { return article; }
    public void setArticle(Article article) { this.article = article; }

    public static class Article {
        private String title;
        private String desc;
        /**
         * star and time are primitives, so an article without them reads as 0, not null.
         */
        private int star;
        private long time;
        private String url;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public int getStar() { return star; }
        public void setStar(int star) { this.star = star; }
        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
