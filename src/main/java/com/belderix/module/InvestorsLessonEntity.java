/*
 * Holds one lesson: an id, title, description, image, time, view count and two flags. Being
 * Serializable, it can be put into an Intent extra or a Bundle as it is.
 */
package com.belderix.module;

import java.io.Serializable;

/**
 * A video lesson of the investor class.
 */
public class InvestorsLessonEntity implements Serializable {
    private long id;
    private String title;
    private String desc;
    private String img;
    private long time;
    /**
     * v_count is an int and reads 0 when not set.
     */
    private int v_count;
    /**
     * Both flags are false unless set, so an unset lesson reads as having no video and as not
     * locked.
     */
    private boolean has_video;
    private boolean is_lock;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getV_count() { return v_count; }
    public void setV_count(int v_count) { this.v_count = v_count; }
    public boolean isHas_video() { return has_video; }
    public void setHas_video(boolean has_video) { this.has_video = has_video; }
    public boolean isIs_lock() { return is_lock; }
    public void setIs_lock(boolean is_lock) { this.is_lock = is_lock; }
}
