/*
 * Holds three strings (uid, title and banner) behind plain getters and setters, with no parsing or
 * checks of its own.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * A research institute: its uid, name and banner.
 */
public class YanjiuyuanIconInfo implements ParserEntity {
    private String uid;
    private String title;
    private String banner;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBanner() { return banner; }
    public void setBanner(String banner) { this.banner = banner; }
}
