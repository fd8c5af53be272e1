/*
 * Data holder for a pool stock's forecast charts: a list of CharsBean, each with a title,
 * subtitle, column labels, values and the two comparison averages. There is no logic, and the list
 * stays null until set.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A pool stock's earnings forecast charts.
 */
public class StockPoolFinEntity implements ParserEntity {
    private List<CharsBean> chars;

    public List<CharsBean> getChars() { return chars; }
    public void setChars(List<CharsBean> chars) { this.chars = chars; }

    /**
     * industry and market are the averages the stock is compared with.
     */
    public static class CharsBean {
        private String title;
        private String subtitle;
        /**
         * colName and colValue are separate arrays with no length check, so drawing them together
         * should be bounded by the shorter one.
         */
        private String[] colName;
        private float[] colValue;
        /**
         * Primitive floats, so a missing average reads as 0 rather than as absent.
         */
        private float industry;
        private float market;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSubtitle() { return subtitle; }
        public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
        public String[] getColName() { return colName; }
        public void setColName(String[] colName) { this.colName = colName; }
        public float[] getColValue() { return colValue; }
        public void setColValue(float[] colValue) { this.colValue = colValue; }
        public float getIndustry() { return industry; }
        public void setIndustry(float industry) { this.industry = industry; }
        public float getMarket() { return market; }
        public void setMarket(float market) { this.market = market; }
    }
}
