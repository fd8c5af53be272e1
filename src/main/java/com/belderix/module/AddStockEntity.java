/*
 * Carries one int result code; since an int field starts at 0, an instance never given a code
 * reads as 0.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * Answer to adding stocks to the watchlist; code 0 means they were added.
 */
public class AddStockEntity implements ParserEntity {
    private int code;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
}
