/*
 * Wraps a page of history as day groups, each holding a date and its list of NeiCanTopicEntity
 * items; callers walk dates, then each group's contents.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

/**
 * A page of a column's history, by day; nextId asks for the next page.
 */
public class NeiCanHistoryEntity extends AResponse {
    /**
     * nextId is a string handed back unchanged; it is null until set.
     */
    private String nextId;
    private List<DatesBean> dates;

    public String getNextId() { return nextId; }
    public void setNextId(String nextId) { this.nextId = nextId; }
    public List<DatesBean> getDates() { return dates; }
    public void setDates(List<DatesBean> dates) { this.dates = dates; }

    /**
     * date is a long and contents a list; the outer and inner lists may each be null if never set,
     * so iterate with null checks.
     */
    public static class DatesBean {
        private long date;
        private List<NeiCanTopicEntity> contents;

        public long getDate() { return date; }
        public void setDate(long date) { this.date = date; }
        public List<NeiCanTopicEntity> getContents() { return contents; }
        public void setContents(List<NeiCanTopicEntity> contents) { this.contents = contents; }
    }
}
