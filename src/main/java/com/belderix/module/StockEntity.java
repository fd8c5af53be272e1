/*
 * Plain bean for one watchlist row, with one getter/setter pair per field and no logic. It is
 * Serializable, and all its fields are Strings, ints or booleans, so Java serialization of a row
 * needs nothing more.
 */
package com.belderix.module;

import java.io.Serializable;

/**
 * A stock's quote; type 1 is a STAR Market stock; added tells if it is in the watchlist,
 * deleteFlag marks it for removal while editing the list.
 */
public class StockEntity implements Serializable {
    /**
     * Defaults to 0 until set, which by the rule above counts as not a STAR Market stock.
     */
    private int type;
    private String code;
    private String name;
    /**
     * cur, change and changeRate hold text as given, so comparing or summing them needs parsing
     * first.
     */
    private String cur;
    private String change;
    private String changeRate;
    private boolean added;
    private boolean deleteFlag;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCur() { return cur; }
    public void setCur(String cur) { this.cur = cur; }
    public String getChange() { return change; }
    public void setChange(String change) { this.change = change; }
    public String getChangeRate() { return changeRate; }
    public void setChangeRate(String changeRate) { this.changeRate = changeRate; }
    public boolean isAdded() { return added; }
    public void setAdded(boolean added) { this.added = added; }
    public boolean isDeleteFlag() { return deleteFlag; }
    public void setDeleteFlag(boolean deleteFlag) { this.deleteFlag = deleteFlag; }
}
