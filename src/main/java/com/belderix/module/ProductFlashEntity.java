/*
 * Holds one page of a product's flash feed: a next-page cursor, a long time, a notice text with
 * its link, and the list of flash items; each item carries server fields plus two flags set on the
 * device.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

/**
 * A page of a product's flash messages and its notice; nextId asks for the next page.
 */
public class ProductFlashEntity extends AResponse {
    /**
     * nextId is a string cursor returned unchanged; it is null when not set.
     */
    private String nextId;
    /**
     * time is a long and reads 0 when unset.
     */
    private long time;
    private String notice;
    private String notice_url;
    /**
     * The item list is named dates though it holds FlashItemEntity objects; it is stored by
     * reference.
     */
    private List<FlashItemEntity> dates;

    public String getNextId() { return nextId; }
    public void setNextId(String nextId) { this.nextId = nextId; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public String getNotice_url() { return notice_url; }
    public void setNotice_url(String notice_url) { this.notice_url = notice_url; }
    public List<FlashItemEntity> getDates() { return dates; }
    public void setDates(List<FlashItemEntity> dates) { this.dates = dates; }

    /**
     * expanded and hasRead are kept on the device.
     */
    public static class FlashItemEntity {
        private long id;
        private String title;
        private long c_time;
        /**
         * images is a String array that may be null or empty; check both before showing pictures.
         */
        private String[] images;
        private boolean is_important;
        /**
         * expanded and hasRead start false on every new object, so state kept across page loads
         * must be copied onto fresh items.
         */
        private boolean expanded;
        private boolean hasRead;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public long getC_time() { return c_time; }
        public void setC_time(long c_time) { this.c_time = c_time; }
        public String[] getImages() { return images; }
        public void setImages(String[] images) { this.images = images; }
        public boolean isIs_important() { return is_important; }
        public void setIs_important(boolean is_important) { this.is_important = is_important; }
        public boolean isExpanded() { return expanded; }
        public void setExpanded(boolean expanded) { this.expanded = expanded; }
        /**
         * hasRead() has no is prefix, unlike isExpanded and isIs_important.
         */
        public boolean hasRead() { return hasRead; }
        public void setHasRead(boolean hasRead) { this.hasRead = hasRead; }
    }
}
