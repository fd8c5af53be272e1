/*
 * Mutable holder for one announcement record: a reason, three cost values and a date. Each field
 * is read and written through a plain getter and setter with no conversion or checks.
 */
package com.belderix.module;

public class StockImportantAnnouncement {
    private String reason;
    /**
     * The three cost fields are Strings, so the caller must do any numeric parsing or comparison
     * of them.
     */
    private String advice_cost;
    private String expect_cost;
    private String alert_cost;
    /**
     * A long that stays 0 until setDate runs; the class does not fix its unit.
     */
    private long date;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAdvice_cost() {
        return advice_cost;
    }

    public void setAdvice_cost(String advice_cost) {
        this.advice_cost = advice_cost;
    }

    public String getExpect_cost() {
        return expect_cost;
    }

    public void setExpect_cost(String expect_cost) {
        this.expect_cost = expect_cost;
    }

    public String getAlert_cost() {
        return alert_cost;
    }

    public void setAlert_cost(String alert_cost) {
        this.alert_cost = alert_cost;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
