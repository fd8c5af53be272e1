/*
 * Holds one stock's code, name, current price, rate and purpose as strings with plain accessors;
 * both ProductEventEntity and ProductEventShowEntity hold lists of it.
 */
package com.belderix.module;

/**
 * A stock picked by a product, with its target price (purpose) and its rating or change (rate).
 */
public class ProductStockBean {
    private String code;
    private String name;
    /**
     * curPrice, rate and purpose are all text, so comparing prices needs parsing first.
     */
    private String curPrice;
    private String rate;
    private String purpose;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCurPrice() { return curPrice; }
    public void setCurPrice(String curPrice) { this.curPrice = curPrice; }
    public String getRate() { return rate; }
    public void setRate(String rate) { this.rate = rate; }
    public String getPurpose() { return purpose; }
    public void setPurpose(String purpose) { this.purpose = purpose; }
}
