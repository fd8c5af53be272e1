/*
 * Holds one slice of a ranking as its start offset, the total count and rows of strings. Nothing
 * checks that start plus the number of rows stays within total.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A slice of a ranking from start of total; each stock is a row of texts.
 */
public class StockListEntity implements ParserEntity {
    private int start;
    private int total;
    private List<List<String>> stocks;

    public int getStart() { return start; }
    public void setStart(int start) { this.start = start; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<List<String>> getStocks() { return stocks; }
    public void setStocks(List<List<String>> stocks) { this.stocks = stocks; }
}
