/*
 * Carries a list of day timestamps and an index into it; nothing here checks that today_index lies
 * within dates, so a reader must bound it before picking an element.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

/**
 * The days (in ms) that have live courses, and which of them is today.
 */
public class LiveCourseEntity extends AResponse {
    private List<Long> dates;
    private int today_index;

    public List<Long> getDates() { return dates; }
    public void setDates(List<Long> dates) { this.dates = dates; }
    public int getToday_index() { return today_index; }
    public void setToday_index(int today_index) { this.today_index = today_index; }
}
