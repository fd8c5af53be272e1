/*
 * Holds a list of charts, each with a title and three parallel arrays of dates, values and average
 * values.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A stock's financial indicators against the industry average, one chart each.
 */
public class FinanceAnalysisEntity implements ParserEntity {
    private List<ChartsBean> charts;

    public List<ChartsBean> getCharts() { return charts; }
    public void setCharts(List<ChartsBean> charts) { this.charts = charts; }

    /**
     * date[i], value[i] and avgValue[i] belong together.
     */
    public static class ChartsBean {
        private String title;
        /**
         * Nothing here checks that date, value and avgValue have the same length, so a loop over
         * them must stop at the shortest. With 4 dates and 3 values, index 3 would throw
         * ArrayIndexOutOfBoundsException on value.
         */
        private String[] date;
        private float[] value;
        /**
         * The getters hand out the arrays themselves, so a caller that writes into them changes
         * this bean.
         */
        private float[] avgValue;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String[] getDate() { return date; }
        public void setDate(String[] date) { this.date = date; }
        public float[] getValue() { return value; }
        public void setValue(float[] value) { this.value = value; }
        public float[] getAvgValue() { return avgValue; }
        public void setAvgValue(float[] avgValue) { this.avgValue = avgValue; }
    }
}
