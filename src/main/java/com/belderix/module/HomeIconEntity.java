/*
 * Holds the list of icon items, each with a name, an image and a protocol string.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * The icon menu of the home page; each icon opens its app protocol address.
 */
public class HomeIconEntity implements ParserEntity {
    private List<HomeIconItemEntity> icons;

    public List<HomeIconItemEntity> getIcons() { return icons; }
    public void setIcons(List<HomeIconItemEntity> icons) { this.icons = icons; }

    /**
     * Every field is a String and null until set, so callers should check protocol before using
     * it.
     */
    public static class HomeIconItemEntity {
        private String name;
        private String image;
        private String protocol;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getProtocol() { return protocol; }
        public void setProtocol(String protocol) { this.protocol = protocol; }
    }
}
