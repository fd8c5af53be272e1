/*
 * Holds a news item's title, source, body, address and display time.
 */
package com.belderix.module;

/**
 * A news item about a hot industry.
 */
public class HotIndustryItemEntity {
    private String title;
    private String source;
    private String body;
    private String url;
    /**
     * The display time is a long and reads 0 when not set; the other fields are null until set.
     */
    private long showTimeToLong;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getShowTimeToLong() { return showTimeToLong; }
    public void setShowTimeToLong(long showTimeToLong) { this.showTimeToLong = showTimeToLong; }
}
