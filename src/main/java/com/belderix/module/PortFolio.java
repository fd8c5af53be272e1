/*
 * Exposes a portfolio's fields as public members assigned directly, without accessors, on top of
 * what TouguJsonObject provides.
 */
package com.belderix.module;

/**
 * A portfolio run by an adviser (community screens). Profits and values are texts such as
 * "12.5%"; status 5 means stopped.
 */
public class PortFolio extends TouguJsonObject {
    /**
     * id is a boxed Long, so it can be null, unlike the int counters below that default to 0.
     */
    public Long id;
    public String name;
    public String imgPath;
    public String userName;
    public String userImgPath;
    public String createTime;
    public String startDate;
    /**
     * cycle, passedDay and keepDay are plain ints; nothing ties them to one another.
     */
    public int cycle;
    public int passedDay;
    public int keepDay;
    public int status;
    public int subCount;
    public String price;
    public String expectProfit;
    public String intExpectProfit;
    public String totalProfit;
    public String profitVal;
    public String weekProfit;
    public String monthProfit;
    public String netVal;

}
