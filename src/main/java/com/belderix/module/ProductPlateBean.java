/*
 * Holds a plate's code, name, change text and the is_highlighted flag, all behind plain accessors.
 */
package com.belderix.module;

/**
 * A plate (industry or concept) with its change; is_highlighted marks the product's own.
 */
public class ProductPlateBean {
    private String code;
    private String name;
    /**
     * changeRate is text; no numeric form is kept.
     */
    private String changeRate;
    /**
     * The getter for is_highlighted is isIs_highlighted, following the field name.
     */
    private boolean is_highlighted;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getChangeRate() { return changeRate; }
    public void setChangeRate(String changeRate) { this.changeRate = changeRate; }
    public boolean isIs_highlighted() { return is_highlighted; }
    public void setIs_highlighted(boolean is_highlighted) { this.is_highlighted = is_highlighted; }
}
