/*
 * Data holder for the home page's opinion block, with no logic: the phone text and two independent
 * lists, articles of Opinion and imgs of PicturesEntity. Each nested bean is a flat set of text
 * fields.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * The home page's opinion articles, institute banners and complaint phone number.
 */
public class HomeOpinionEntity implements ParserEntity {
    private String tel;
    private List<Opinion> articles;
    /**
     * Both lists stay null until set, so a missing section reads as null, not as an empty list.
     */
    private List<PicturesEntity> imgs;

    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public List<Opinion> getArticles() { return articles; }
    public void setArticles(List<Opinion> articles) { this.articles = articles; }
    public List<PicturesEntity> getImgs() { return imgs; }
    public void setImgs(List<PicturesEntity> imgs) { this.imgs = imgs; }

    public static class Opinion {
        private String title;
        private String desc;
        private String url;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }

    public static class PicturesEntity {
        private String banner;
        private String title;
        /**
         * uid is text here, while User keeps its uid as a long, so comparing the two needs
         * converting one of them.
         */
        private String uid;

        public String getBanner() { return banner; }
        public void setBanner(String banner) { this.banner = banner; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
    }
}
