/*
 * Holds one page of product notices: a string cursor and a list of FeedsBean rows, each with id, a
 * numeric type with its name, title, stock code and name, link and a read flag.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of a product's notices; nextId asks for the next page.
 */
public class ProductNoticeEntity implements ParserEntity {
    private String nextId;
    private List<FeedsBean> feeds;

    public String getNextId() { return nextId; }
    public void setNextId(String nextId) { this.nextId = nextId; }
    public List<FeedsBean> getFeeds() { return feeds; }
    public void setFeeds(List<FeedsBean> feeds) { this.feeds = feeds; }

    public static class FeedsBean {
        /**
         * id and type are ints that read 0 when unset.
         */
        private int id;
        private int type;
        /**
         * typeName is held apart from type; nothing here keeps the two consistent.
         */
        private String typeName;
        private String title;
        private String code;
        private String name;
        private String url;
        /**
         * read starts false and changes only through setRead; its getter uses the is prefix,
         * unlike hasRead in the flash entities.
         */
        private boolean read;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getTypeName() { return typeName; }
        public void setTypeName(String typeName) { this.typeName = typeName; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public boolean isRead() { return read; }
        public void setRead(boolean read) { this.read = read; }
    }
}
