/*
 * Row bean for one stock in a pool list, with no logic and one getter/setter pair per field.
 * latestprice, growthRate and amountRate are strings, so sorting or colouring rows by value needs
 * parsing them first.
 */
package com.belderix.module;

/**
 * A stock of a stock pool; prices and rates are texts.
 */
public class StockPoolItemEntity {
    private String code;
    private String name;
    private String latestprice;
    private String growthRate;
    private String amountRate;
    /**
     * The only numeric field, an int that defaults to 0 when missing; typeName is a separate text
     * and is not derived from it.
     */
    private int industryCode;
    private String typeName;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLatestprice() { return latestprice; }
    public void setLatestprice(String latestprice) { this.latestprice = latestprice; }
    public String getGrowthRate() { return growthRate; }
    public void setGrowthRate(String growthRate) { this.growthRate = growthRate; }
    public String getAmountRate() { return amountRate; }
    public void setAmountRate(String amountRate) { this.amountRate = amountRate; }
    public int getIndustryCode() { return industryCode; }
    public void setIndustryCode(int industryCode) { this.industryCode = industryCode; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
}
