/*
 * Adds one int, data, to the AResponse it extends; it is 0 until set.
 */
package com.belderix.module.v4;

import com.belderix.net.module.AResponse;

/**
 * data 1 means the picks have a history to show.
 */
public class StockIsShowEntity extends AResponse {
    private int data;

    public int getData() { return data; }
    public void setData(int data) { this.data = data; }
}
