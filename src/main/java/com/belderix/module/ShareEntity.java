/*
 * Holds four share strings; being Serializable lets it travel inside NeiCanTopicEntity when that
 * object is serialized.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.io.Serializable;

/**
 * What to share: title, description, page address and picture address.
 */
public class ShareEntity implements ParserEntity, Serializable {
    /**
     * No serialVersionUID is declared, so changing the fields changes the derived one and breaks
     * reading older serialized copies.
     */
    private String title;
    private String desc;
    private String url;
    private String img;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
