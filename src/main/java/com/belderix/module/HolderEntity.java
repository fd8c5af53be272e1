/*
 * Holds a list of summary strings and a list of charts, each chart with column titles and nested
 * tables.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A stock's shareholder structure: summary rows and tables.
 */
public class HolderEntity implements ParserEntity {
    private List<String> baseData;
    private List<ChartsBean> charts;

    public List<String> getBaseData() { return baseData; }
    public void setBaseData(List<String> baseData) { this.baseData = baseData; }
    public List<ChartsBean> getCharts() { return charts; }
    public void setCharts(List<ChartsBean> charts) { this.charts = charts; }

    /**
     * datas holds tables of rows of cells.
     */
    public static class ChartsBean {
        private List<String> titles;
        /**
         * Indexed as table, row, cell: datas.get(0).get(1).get(2) is the third cell of the second
         * row of the first table. Nothing here checks that a row has as many cells as there are
         * titles.
         */
        private List<List<List<String>>> datas;

        public List<String> getTitles() { return titles; }
        public void setTitles(List<String> titles) { this.titles = titles; }
        public List<List<List<String>>> getDatas() { return datas; }
        public void setDatas(List<List<List<String>>> datas) { this.datas = datas; }
    }
}
