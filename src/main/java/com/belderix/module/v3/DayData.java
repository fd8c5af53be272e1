/*
 * Candles as a list of rows of Doubles, with no fixed row length or column meaning set here; kData
 * is null until set.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * Candles of a stock, one row of numbers each.
 */
public class DayData implements ParserEntity {
    private List<List<Double>> kData;

    public List<List<Double>> getKData() { return kData; }
    public void setKData(List<List<Double>> kData) { this.kData = kData; }
}
