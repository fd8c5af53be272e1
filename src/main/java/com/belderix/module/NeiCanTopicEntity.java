/*
 * Holds one column or article with its text fields, link, time, optional share data and display
 * flags; it is Serializable so instances can pass through Java serialization.
 */
package com.belderix.module;

import java.io.Serializable;

/**
 * An internal-reference column or article; hasRead is kept on the device.
 */
public class NeiCanTopicEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field makes previously serialized copies fail to read.
     */
    private long id;
    private String name;
    private String title;
    private String image;
    private String url;
    private long c_time;
    /**
     * share must be serializable for the whole object to serialize; ShareEntity implements
     * Serializable, so both a null and a set share work.
     */
    private ShareEntity share;
    private boolean lock;
    private boolean is_show_bottom;
    private boolean hasRead;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getC_time() { return c_time; }
    public void setC_time(long c_time) { this.c_time = c_time; }
    public ShareEntity getShare() { return share; }
    public void setShare(ShareEntity share) { this.share = share; }
    public boolean isLock() { return lock; }
    public void setLock(boolean lock) { this.lock = lock; }
    public boolean isIs_show_bottom() { return is_show_bottom; }
    public void setIs_show_bottom(boolean is_show_bottom) { this.is_show_bottom = is_show_bottom; }
    /**
     * hasRead() lacks the is prefix that the other boolean getters here use.
     */
    public boolean hasRead() { return hasRead; }
    public void setHasRead(boolean hasRead) { this.hasRead = hasRead; }
}
