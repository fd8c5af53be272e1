/*
 * Groups a plate and a percent string with a list of StockInfo entries.
 */
package com.belderix.module;

import java.util.List;

public class StockGroup extends TouguJsonObject {

    public String plate;
    public String percent;
    public List<StockInfo> stockInfos;

}
