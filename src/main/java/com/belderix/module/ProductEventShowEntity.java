/*
 * Holds one product event's page data: several text fields, a cover, a time string, leveCode, the
 * eventSelected flag and the related ProductStockBean list, all behind plain accessors.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * One event of a product: its text page, picture and stocks.
 */
public class ProductEventShowEntity implements ParserEntity {
    private String title;
    private String name;
    private String productName;
    private String summary;
    /**
     * content is a single string passed through unchanged; no formatting happens here.
     */
    private String content;
    private String cover;
    /**
     * time is text, not a parsed timestamp, unlike the long times in other entities of this
     * package.
     */
    private String time;
    private String leveCode;
    /**
     * eventSelected starts false and changes only through setEventSelected.
     */
    private boolean eventSelected;
    /**
     * stocks is stored by reference and may be null, so check it before iterating.
     */
    private List<ProductStockBean> stocks;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getLeveCode() { return leveCode; }
    public void setLeveCode(String leveCode) { this.leveCode = leveCode; }
    public boolean isEventSelected() { return eventSelected; }
    public void setEventSelected(boolean eventSelected) { this.eventSelected = eventSelected; }
    public List<ProductStockBean> getStocks() { return stocks; }
    public void setStocks(List<ProductStockBean> stocks) { this.stocks = stocks; }
}
