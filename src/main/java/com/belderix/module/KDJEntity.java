/*
 * Holds the three float values k, d and j of one point, each 0.0 until set and read through its
 * getter.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * The KDJ indicator of one candle.
 */
public class KDJEntity implements ParserEntity {
    private float k;
    private float d;
    private float j;

    public float getK() { return k; }
    public void setK(float k) { this.k = k; }
    public float getD() { return d; }
    public void setD(float d) { this.d = d; }
    public float getJ() { return j; }
    public void setJ(float j) { this.j = j; }
}
