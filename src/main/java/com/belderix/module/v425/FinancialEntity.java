/*
 * Holds the report seasons as a list of year, month and enoughData entries, plus validIdx. Nothing
 * here checks that validIdx falls inside the list.
 */
package com.belderix.module.v425;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * The report seasons that have data; validIdx is the one to show first.
 */
public class FinancialEntity implements ParserEntity {
    /**
     * 0 when never set, and not bounded here, so data.get(validIdx) throws
     * IndexOutOfBoundsException when it is negative or not below data.size().
     */
    private int validIdx;
    private List<DataBean> data;

    public int getValidIdx() { return validIdx; }
    public void setValidIdx(int validIdx) { this.validIdx = validIdx; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String year;
        private String month;
        private boolean enoughData;

        public String getYear() { return year; }
        public void setYear(String year) { this.year = year; }
        public String getMonth() { return month; }
        public void setMonth(String month) { this.month = month; }
        public boolean isEnoughData() { return enoughData; }
        public void setEnoughData(boolean enoughData) { this.enoughData = enoughData; }
    }
}
