/*
 * Data holder built on AResponse for one studio answer: a date string, the notice, two independent
 * lists of ChatBean messages and a clear flag for each list. Each flag is a separate field, so a
 * reader applies jniu_clear together with jnius and fniu_clear together with fnius; nothing here
 * ties them.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

/**
 * A product's studio: the notice and the messages of its two chat columns since date;
 * jniu_clear/fniu_clear tell a column to drop what it shows.
 */
public class ThinkTankEntity extends AResponse {
    /**
     * The batch date is text, while each ChatBean's date is a long; neither is converted into the
     * other here.
     */
    private String date;
    private String notice;
    private List<ChatBean> jnius;
    private List<ChatBean> fnius;
    /**
     * Both flags default to false, so an answer that omits them leaves the columns as they are.
     */
    private boolean jniu_clear;
    private boolean fniu_clear;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public List<ChatBean> getJnius() { return jnius; }
    public void setJnius(List<ChatBean> jnius) { this.jnius = jnius; }
    public List<ChatBean> getFnius() { return fnius; }
    public void setFnius(List<ChatBean> fnius) { this.fnius = fnius; }
    public boolean isJniu_clear() { return jniu_clear; }
    public void setJniu_clear(boolean jniu_clear) { this.jniu_clear = jniu_clear; }
    public boolean isFniu_clear() { return fniu_clear; }
    public void setFniu_clear(boolean fniu_clear) { this.fniu_clear = fniu_clear; }

    public static class ChatBean {
        private String content;
        private long date;
        /**
         * images is null when the data sends no array for a message, not an empty array.
         */
        private String[] images;
        private boolean vid;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getDate() { return date; }
        public void setDate(long date) { this.date = date; }
        public String[] getImages() { return images; }
        public void setImages(String[] images) { this.images = images; }
        public boolean isVid() { return vid; }
        public void setVid(boolean vid) { this.vid = vid; }
    }
}
