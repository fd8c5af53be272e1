/*
 * Holds a market-heat reading: an industry grade and an overall grade, a trend description, an int
 * array of trends, and a nested chart of float series with date labels. All data comes in through
 * setters and goes out through getters, with no checks or derived values.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.Arrays;

/**
 * 市场热度描述
 */
public class MarketHeatEntity implements ParserEntity {
    private float industryGrade;
    private float grade;
    private String trendDesc;

    public float getIndustryGrade() {
        return industryGrade;
    }

    public void setIndustryGrade(float industryGrade) {
        this.industryGrade = industryGrade;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getTrendDesc() {
        return trendDesc;
    }

    public void setTrendDesc(String trendDesc) {
        this.trendDesc = trendDesc;
    }

    private ChartBean chart;
    /**
     * Kept as a bare int array. Its length is not checked against the chart series.
     */
    private int[] trends;

    public ChartBean getChart() {
        return chart;
    }

    public void setChart(ChartBean chart) {
        this.chart = chart;
    }

    public int[] getTrends() {
        return trends;
    }

    public void setTrends(int[] trends) {
        this.trends = trends;
    }

    /**
     * Groups two float series and a String array of dates. Nothing here enforces equal lengths, so
     * a caller that indexes them together must check the sizes itself.
     */
    public static class ChartBean {
        private float[] industyTrend;
        private float[] marketTrend;
        private String[] date;

        /**
         * Arrays.toString prints "null" for an unset array, so this works before any setter has
         * been called.
         */
        @Override
        public String toString() {
            return "ChartBean{" +
                    "industyTrend=" + Arrays.toString(industyTrend) +
                    ", marketTrend=" + Arrays.toString(marketTrend) +
                    ", date=" + Arrays.toString(date) +
                    '}';
        }

        public float[] getIndustyTrend() {
            return industyTrend;
        }

        public void setIndustyTrend(float[] industyTrend) {
            this.industyTrend = industyTrend;
        }

        public float[] getMarketTrend() {
            return marketTrend;
        }

        public void setMarketTrend(float[] marketTrend) {
            this.marketTrend = marketTrend;
        }

        public String[] getDate() {
            return date;
        }

        public void setDate(String[] date) {
            this.date = date;
        }
    }
}
