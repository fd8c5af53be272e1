/*
 * Holds a company brief as a tree: a GradeBean, an IndexBean, lists of CompareBean, OthersBean and
 * PlatesBean, and two tables, dividend and hold, kept as lists of string rows. Nothing here parses
 * cells or fixes column counts, so table readers index each row by position and must check its
 * length. Every list is stored by reference and is null until set.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A company brief: rating, index, peers, dividends, holders, plates and other holdings. Rows are
 * lists of cell texts.
 */
public class SimpleCaseEntity implements ParserEntity {
    private GradeBean grade;
    private IndexBean index;
    private List<CompareBean> compare;
    /**
     * dividend and hold are tables: the outer list holds rows and each inner list holds one row's
     * cells as text, so row.get(0) is the first column, and a short row makes get throw
     * IndexOutOfBoundsException.
     */
    private List<List<String>> dividend;
    private List<List<String>> hold;
    private List<OthersBean> others;
    private List<PlatesBean> plates;

    public GradeBean getGrade() { return grade; }
    public void setGrade(GradeBean grade) { this.grade = grade; }
    public IndexBean getIndex() { return index; }
    public void setIndex(IndexBean index) { this.index = index; }
    public List<CompareBean> getCompare() { return compare; }
    public void setCompare(List<CompareBean> compare) { this.compare = compare; }
    public List<List<String>> getDividend() { return dividend; }
    public void setDividend(List<List<String>> dividend) { this.dividend = dividend; }
    public List<List<String>> getHold() { return hold; }
    public void setHold(List<List<String>> hold) { this.hold = hold; }
    public List<OthersBean> getOthers() { return others; }
    public void setOthers(List<OthersBean> others) { this.others = others; }
    public List<PlatesBean> getPlates() { return plates; }
    public void setPlates(List<PlatesBean> plates) { this.plates = plates; }

    public static class GradeBean {
        /**
         * grade is an int that reads 0 when unset; its range is not checked.
         */
        private int grade;
        private String title;
        /**
         * companys is another table of string rows, with the same row-length caveat as dividend.
         */
        private List<List<String>> companys;

        public int getGrade() { return grade; }
        public void setGrade(int grade) { this.grade = grade; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public List<List<String>> getCompanys() { return companys; }
        public void setCompanys(List<List<String>> companys) { this.companys = companys; }
    }

    public static class IndexBean {
        private String date;
        /**
         * values is a flat string list with no labels, so meaning comes only from position.
         */
        private List<String> values;

        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public List<String> getValues() { return values; }
        public void setValues(List<String> values) { this.values = values; }
    }

    public static class CompareBean {
        /**
         * average is a single string kept beside the stocks table; nothing here computes it from
         * the rows.
         */
        private String average;
        private List<List<String>> stocks;

        public String getAverage() { return average; }
        public void setAverage(String average) { this.average = average; }
        public List<List<String>> getStocks() { return stocks; }
        public void setStocks(List<List<String>> stocks) { this.stocks = stocks; }
    }

    public static class OthersBean {
        private String name;
        /**
         * ratio is text, not a number.
         */
        private String ratio;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getRatio() { return ratio; }
        public void setRatio(String ratio) { this.ratio = ratio; }
    }

    public static class PlatesBean {
        /**
         * Each plate row carries its own name and ratio plus one stock's name and ratio, all as
         * strings.
         */
        private String name;
        private String ratio;
        private String stockName;
        private String stockRatio;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getRatio() { return ratio; }
        public void setRatio(String ratio) { this.ratio = ratio; }
        public String getStockName() { return stockName; }
        public void setStockName(String stockName) { this.stockName = stockName; }
        public String getStockRatio() { return stockRatio; }
        public void setStockRatio(String stockRatio) { this.stockRatio = stockRatio; }
    }
}
