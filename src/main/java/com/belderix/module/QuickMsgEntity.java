/*
 * Holds one page of flash news: a cursor, a long time, the has_msg flag and the list of items;
 * each item mirrors ProductFlashEntity's items but has content instead of title and an extra
 * d_time.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of market flash news; nextId asks for the next page, has_msg tells if there is any.
 */
public class QuickMsgEntity implements ParserEntity {
    private String nextId;
    private long time;
    /**
     * has_msg is a separate flag, not derived from dates, so the two can disagree.
     */
    private boolean has_msg;
    /**
     * dates is stored by reference and may be null even when has_msg is true.
     */
    private List<DatesBean> dates;

    public String getNextId() { return nextId; }
    public void setNextId(String nextId) { this.nextId = nextId; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean isHas_msg() { return has_msg; }
    public void setHas_msg(boolean has_msg) { this.has_msg = has_msg; }
    public List<DatesBean> getDates() { return dates; }
    public void setDates(List<DatesBean> dates) { this.dates = dates; }

    /**
     * expanded and hasRead are kept on the device.
     */
    public static class DatesBean {
        private long id;
        private String content;
        private long c_time;
        /**
         * c_time and d_time are both raw longs; neither is converted or compared here.
         */
        private long d_time;
        /**
         * images may be null or empty; check both before use.
         */
        private String[] images;
        private boolean is_important;
        /**
         * expanded and hasRead start false on each new object and change only through their
         * setters.
         */
        private boolean expanded;
        private boolean hasRead;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getC_time() { return c_time; }
        public void setC_time(long c_time) { this.c_time = c_time; }
        public long getD_time() { return d_time; }
        public void setD_time(long d_time) { this.d_time = d_time; }
        public String[] getImages() { return images; }
        public void setImages(String[] images) { this.images = images; }
        public boolean isIs_important() { return is_important; }
        public void setIs_important(boolean is_important) { this.is_important = is_important; }
        public boolean isExpanded() { return expanded; }
        public void setExpanded(boolean expanded) { this.expanded = expanded; }
        /**
         * hasRead() has no is prefix, unlike the other boolean getters.
         */
        public boolean hasRead() { return hasRead; }
        public void setHasRead(boolean hasRead) { this.hasRead = hasRead; }
    }
}
