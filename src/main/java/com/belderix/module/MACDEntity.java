/*
 * Holds the three MACD values of one candle as floats set from outside; nothing here computes or
 * validates them, and each reads 0 until set.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * The MACD indicator of one candle.
 */
public class MACDEntity implements ParserEntity {
    private float dif;
    private float dea;
    private float macd;

    public float getDif() { return dif; }
    public void setDif(float dif) { this.dif = dif; }
    public float getDea() { return dea; }
    public void setDea(float dea) { this.dea = dea; }
    public float getMacd() { return macd; }
    public void setMacd(float macd) { this.macd = macd; }
}
