/*
 * Public fields for a company's market value, a progress int and an item type.
 */
package com.belderix.module.v425;

public class MarketValueEntity {

    public String companyName;
    public String marketValue;

    public int marketValueProgress;//进度
    public int itemType;//item的类型

}
