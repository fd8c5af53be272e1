/*
 * Data holder for institutions' view of one pool stock: title and comment give the text summary,
 * chart and charts the graphs, and contents the table rows. It implements ParserEntity and has no
 * logic. Every reference field stays null until set, so a missing list is null rather than empty,
 * and readers must check before looping.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * Institutions' ratings (or holding costs) of a stock: a text summary, rows and charts.
 */
public class StockPoolAgencyEntity implements ParserEntity {
    private String title;
    private String comment;
    /**
     * chart holds one graph and charts a list of them; either may be set or null, as nothing here
     * ties them together.
     */
    private ChartBean chart;
    private List<ChartBean> charts;
    private List<ContentsBean> contents;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public ChartBean getChart() { return chart; }
    public void setChart(ChartBean chart) { this.chart = chart; }
    public List<ChartBean> getCharts() { return charts; }
    public void setCharts(List<ChartBean> charts) { this.charts = charts; }
    public List<ContentsBean> getContents() { return contents; }
    public void setContents(List<ContentsBean> contents) { this.contents = contents; }

    /**
     * colName, colValue and lineValue are separate arrays with no length check, so code pairing
     * them by index should stop at the shortest.
     */
    public static class ChartBean {
        private String name;
        private String[] colName;
        private float[] colValue;
        private float[] lineValue;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String[] getColName() { return colName; }
        public void setColName(String[] colName) { this.colName = colName; }
        public float[] getColValue() { return colValue; }
        public void setColValue(float[] colValue) { this.colValue = colValue; }
        public float[] getLineValue() { return lineValue; }
        public void setLineValue(float[] lineValue) { this.lineValue = lineValue; }
    }

    /**
     * One table row whose time, price and space are all text as given, not parsed numbers.
     */
    public static class ContentsBean {
        private String name;
        private String time;
        private String price;
        private String space;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getSpace() { return space; }
        public void setSpace(String space) { this.space = space; }
    }
}
