/*
 * Public-field holder for a market quote, with a name and three values kept as strings; it extends
 * TouguJsonObject.
 */
package com.belderix.module;

public class StockMarket extends TouguJsonObject{
    public String name;
    public String now;//当前点
    public String rise;//涨跌点
    public String lastClose;//昨收
}
