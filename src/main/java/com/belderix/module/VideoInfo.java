/*
 * Serializable video record filled in one step by its constructor and changeable afterward through
 * setters.
 */
package com.belderix.module;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    private String desc;

    private String ccid;

    private long date;


    private String title;

    private String wurl;

    /**
     * The only constructor, so every instance needs all five values at creation. Arguments run
     * title, desc, ccid, date, wurl, an order unlike the field order, and swapping two of the
     * String arguments still compiles.
     */
    public VideoInfo(String title,String desc, String ccid, long date, String wurl) {
        this.title=title;
        this.desc = desc;
        this.ccid = ccid;
        this.date = date;
        this.wurl = wurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getWurl() {
        return wurl;
    }

    public void setWurl(String wurl) {
        this.wurl = wurl;
    }
}
