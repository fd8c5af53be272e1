/*
 * Intraday data with no logic: each list is rows of Doubles whose layout is set only by the data.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * Intraday points of a stock (one row of numbers each), the previous close (last) and the order
 * book (trading: [price, volume] rows, sell5..sell1 then buy1..buy5).
 */
public class MinData implements ParserEntity {
    private double last;
    private List<List<Double>> minData;
    /**
     * With five levels a side, trading.get(4) is sell1 and trading.get(5) is buy1, and in each row
     * get(0) is the price and get(1) the volume.
     */
    private List<List<Double>> trading;

    public double getLast() { return last; }
    public void setLast(double last) { this.last = last; }
    public List<List<Double>> getMinData() { return minData; }
    public void setMinData(List<List<Double>> minData) { this.minData = minData; }
    public List<List<Double>> getTrading() { return trading; }
    public void setTrading(List<List<Double>> trading) { this.trading = trading; }
}
