/*
 * Parsed trend result bound through fastjson as a ParserEntity, holding three int trend values and
 * a string sr, each behind a plain getter and setter.
 */
package com.belderix.module;

import com.alibaba.fastjson.annotation.JSONField;
import com.belderix.base.netapi.entity.ParserEntity;

public class StockPoolTrendEntity implements ParserEntity{
    /**
     * fastjson reads the JSON key medium into this field, while Java code uses the midTrend
     * accessors; a missing key leaves the int at 0.
     */
    @JSONField(name = "medium")
    private int midTrend;
    private String sr;
    /**
     * The JSON keys shortVal and longVal feed shortTrend and longTrend, so a change to those keys
     * means changing these annotations, not the field names.
     */
    @JSONField(name = "shortVal")
    private int shortTrend;// 短线趋势点
    @JSONField(name = "longVal")
    private int longTrend;// 长线趋势点


    public int getShortTrend() {
        return shortTrend;
    }

    public void setShortTrend(int shortTrend) {
        this.shortTrend = shortTrend;
    }

    public int getMidTrend() {
        return midTrend;
    }

    public void setMidTrend(int midTrend) {
        this.midTrend = midTrend;
    }

    public int getLongTrend() {
        return longTrend;
    }

    public void setLongTrend(int longTrend) {
        this.longTrend = longTrend;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }
}
