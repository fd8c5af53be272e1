/*
 * Data holder for one page of an article list: a paging token and the page's items, each a flat
 * ListBean with no logic.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of articles; nextPageFlag asks for the next page.
 */
public class ArticleListEntity implements ParserEntity {
    /**
     * A text token rather than a page number; a caller sends it back as given to get the following
     * page.
     */
    private String nextPageFlag;
    private List<ListBean> list;

    public String getNextPageFlag() { return nextPageFlag; }
    public void setNextPageFlag(String nextPageFlag) { this.nextPageFlag = nextPageFlag; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        private String id;
        private String title;
        private String desc;
        private String illustration;
        private long time;
        /**
         * time is a long and cType an int, so both read as 0 when absent.
         */
        private int cType;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public String getIllustration() { return illustration; }
        public void setIllustration(String illustration) { this.illustration = illustration; }
        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
        public int getCType() { return cType; }
        public void setCType(int cType) { this.cType = cType; }
    }
}
