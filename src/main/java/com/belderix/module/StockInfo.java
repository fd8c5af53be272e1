/*
 * Holds one stock entry: id, code and name, price and rise strings, a count and integer flags;
 * prices and percents are kept as strings.
 */
package com.belderix.module;

/**
 * 股票推荐
 *
 */
public class StockInfo extends TouguJsonObject {

    public long id;
    public String code;
    public String name;
    public String rise;
    public String stockRise;
    public String buyPrice;
    public String nowPrice;
    public int count;
    public String percent;
    public String profitPercent;// 获利卖出后的收益百分比
    public int hasStop;
    public String createTime;
    public int hasAdd;


}
