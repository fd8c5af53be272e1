/*
 * Holds a report period label and the chart contents for it, each given as two lists.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A stock's financial statement charts for a report period.
 */
public class FinanceEntity implements ParserEntity {
    private String period;
    private List<ContentsBean> contents;

    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    public List<ContentsBean> getContents() { return contents; }
    public void setContents(List<ContentsBean> contents) { this.contents = contents; }

    /**
     * bar holds the values, charts the labels shown with them.
     */
    public static class ContentsBean {
        /**
         * The elements are boxed Float, so a null entry throws NullPointerException when unboxed
         * to float. Values pair with charts labels by index, and nothing here checks that the two
         * lengths match.
         */
        private List<Float> bar;
        private List<String> charts;

        public List<Float> getBar() { return bar; }
        public void setBar(List<Float> bar) { this.bar = bar; }
        public List<String> getCharts() { return charts; }
        public void setCharts(List<String> charts) { this.charts = charts; }
    }
}
