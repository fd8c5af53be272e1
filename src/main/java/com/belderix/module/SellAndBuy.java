/*
 * Three public fields with no accessors; count is an int and reads 0 until set.
 */
package com.belderix.module;

/**
 * One level of the order book: price, volume and the colour resource of the price.
 */
public class SellAndBuy {
    public String price;
    public int count;
    public int colorRid;

}
