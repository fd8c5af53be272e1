/*
 * Data holder for a course topic: its name, desc and intro texts, a detail image link and the list
 * of its channels, each a TPEntity.TPItemEntity. It has no logic, and every field stays null until
 * set.
 */
package com.belderix.module;

import java.util.ArrayList;

/**
 * A course topic and its channels.
 */
public class TopicDetailEntity {
    private String name;
    private String desc;
    private String intro;
    private String detail_image_url;
    /**
     * Declared as ArrayList rather than List, so setChannels must be given an ArrayList; null
     * until set.
     */
    private ArrayList<TPEntity.TPItemEntity> channels;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getDetail_image_url() { return detail_image_url; }
    public void setDetail_image_url(String detail_image_url) { this.detail_image_url = detail_image_url; }
    public ArrayList<TPEntity.TPItemEntity> getChannels() { return channels; }
    public void setChannels(ArrayList<TPEntity.TPItemEntity> channels) { this.channels = channels; }
}
