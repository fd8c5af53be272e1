/*
 * Holds one boolean, false until setIs_buy_product(true) is called; the getter name keeps the
 * field name after its own is prefix.
 */
package com.belderix.module;

/**
 * Whether the user has bought the index product.
 */
public class BuyPermissionEntity {
    private boolean is_buy_product;

    public boolean isIs_buy_product() { return is_buy_product; }
    public void setIs_buy_product(boolean is_buy_product) { this.is_buy_product = is_buy_product; }
}
