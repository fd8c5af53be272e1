/*
 * Parser result pairing an int code with two float arrays. The getters return, and the setters
 * store, the array references themselves, so writing into an array obtained from a getter changes
 * this object's data.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

public class StockPoolUpHoldEntity implements ParserEntity {
    private int code;
    private float[] colse;
    private float[] sr;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public float[] getColse() {
        return colse;
    }

    public void setColse(float[] colse) {
        this.colse = colse;
    }

    public float[] getSr() {
        return sr;
    }

    public void setSr(float[] sr) {
        this.sr = sr;
    }
}
