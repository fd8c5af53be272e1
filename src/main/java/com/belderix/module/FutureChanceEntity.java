/*
 * Holds an event's name, tags, address and two times, all set and read through accessors.
 */
package com.belderix.module;

import java.util.List;

/**
 * An expected event that may move stocks.
 */
public class FutureChanceEntity {
    private String name;
    private List<String> tags;
    private String url;
    /**
     * p_date is a long while expect_time is free text, so the two cannot be compared without
     * parsing.
     */
    private long p_date;
    private String expect_time;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getP_date() { return p_date; }
    public void setP_date(long p_date) { this.p_date = p_date; }
    public String getExpect_time() { return expect_time; }
    public void setExpect_time(String expect_time) { this.expect_time = expect_time; }
}
