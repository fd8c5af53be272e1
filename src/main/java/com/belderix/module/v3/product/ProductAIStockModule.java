/*
 * Holds one AI pick as six strings. Buy, aim and stop are kept as text, so the class neither
 * checks that they are numbers nor orders them against each other.
 */
package com.belderix.module.v3.product;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * An AI pick: its type, date, buy price, aim, stop loss and reason.
 */
public class ProductAIStockModule implements ParserEntity {
    private String type;
    private String date;
    private String buy;
    private String aim;
    private String stop;
    /**
     * Stays null until set; the getters never supply a default.
     */
    private String reason;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getBuy() { return buy; }
    public void setBuy(String buy) { this.buy = buy; }
    public String getAim() { return aim; }
    public void setAim(String aim) { this.aim = aim; }
    public String getStop() { return stop; }
    public void setStop(String stop) { this.stop = stop; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
}
