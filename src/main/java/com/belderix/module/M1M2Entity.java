/*
 * Holds one year's hs, m1 and m2 values and caches the larger of m1 and m2.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

public class M1M2Entity implements ParserEntity {
    private String year;
    private float hs;
    private float m1;
    private float m2;

    private float mMax;

    /**
     * -1 marks mMax as not yet computed, so toString shows -1.0 until getMMax runs.
     */
    public M1M2Entity() {
        mMax=-1f;
    }

    @Override
    public String toString() {
        return "M1M2Entity{" +
                "year='" + year + '\'' +
                ", hs=" + hs +
                ", m1=" + m1 +
                ", m2=" + m2 +
                ", mMax=" + mMax +
                '}';
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public float getHs() {
        return hs;
    }

    public void setHs(float hs) {
        this.hs = hs;
    }

    public float getM1() {
        return m1;
    }

    public void setM1(float m1) {
        this.m1 = m1;
    }

    public float getM2() {
        return m2;
    }

    public void setM2(float m2) {
        this.m2 = m2;
    }

    /**
     * Set m1 and m2 before the first call, because later setters do not clear the cache. Example:
     * m1 3.2 and m2 5.1 give 5.1. A max of exactly -1 is recomputed on each call.
     */
    public float getMMax() {
        if(mMax==-1){
            mMax = Math.max(m1,m2);
        }
        return mMax;
    }
}
