/*
 * Holds one row of limit-up stock data as four strings with plain getters and setters; nothing is
 * parsed or checked, so a caller reading now or gains must handle non-numeric text itself.
 */
package com.belderix.module;

/**
 * A limit-up stock; now and gains are numbers as text, or a word such as 停牌.
 */
public class LimitUpStockEntity {
    private String code;
    private String name;
    private String now;
    private String gains;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNow() { return now; }
    public void setNow(String now) { this.now = now; }
    public String getGains() { return gains; }
    public void setGains(String gains) { this.gains = gains; }
}
