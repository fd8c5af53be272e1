/*
 * Holds one picked stock as five strings behind plain accessors, with no interface and no logic.
 * curPrice and updown stay text, so their numbers and signs are read by the caller.
 */
package com.belderix.module.v4;

/**
 * A stock picked by a product; updown is its change since the pick.
 */
public class StockEntity {
    private String id;
    private String code;
    private String name;
    private String curPrice;
    private String updown;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCurPrice() { return curPrice; }
    public void setCurPrice(String curPrice) { this.curPrice = curPrice; }
    public String getUpdown() { return updown; }
    public void setUpdown(String updown) { this.updown = updown; }
}
