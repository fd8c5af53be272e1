/*
 * Holds one calendar page in three levels. The page has its nextId and dates, each DatesBean has a
 * date and its contents, and each ContentsBean has a title, description, star count, address and
 * icon flag. Every list is null until set.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of the finance calendar; nextId asks for the next page.
 */
public class FinanceCalendarEntity implements ParserEntity {
    private String nextId;
    private List<DatesBean> dates;

    public String getNextId() { return nextId; }
    public void setNextId(String nextId) { this.nextId = nextId; }
    public List<DatesBean> getDates() { return dates; }
    public void setDates(List<DatesBean> dates) { this.dates = dates; }

    public static class DatesBean {
        /**
         * The date is a long number rather than text; nothing here formats it.
         */
        private long date;
        private List<ContentsBean> contents;

        public long getDate() { return date; }
        public void setDate(long date) { this.date = date; }
        public List<ContentsBean> getContents() { return contents; }
        public void setContents(List<ContentsBean> contents) { this.contents = contents; }

        public static class ContentsBean {
            private String title;
            private String desc;
            /**
             * star is an int and reads 0 when it has not been set.
             */
            private int star;
            private String url;
            /**
             * icon is a flag, false unless it is set.
             */
            private boolean icon;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getDesc() { return desc; }
            public void setDesc(String desc) { this.desc = desc; }
            public int getStar() { return star; }
            public void setStar(int star) { this.star = star; }
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
            public boolean isIcon() { return icon; }
            public void setIcon(boolean icon) { this.icon = icon; }
        }
    }
}
