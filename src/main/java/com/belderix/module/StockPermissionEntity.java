/*
 * Two independent boolean flags that start false. Each setter changes only its own flag, and the
 * is-prefixed getters expose them as the bean properties weekStock and quarterStock.
 */
package com.belderix.module;

public class StockPermissionEntity {
    private boolean isWeekStock;
    private boolean isQuarterStock;

    public boolean isQuarterStock() {
        return isQuarterStock;
    }

    public void setQuarterStock(boolean quarterStock) {
        isQuarterStock = quarterStock;
    }

    public boolean isWeekStock() {
        return isWeekStock;
    }

    public void setWeekStock(boolean weekStock) {
        isWeekStock = weekStock;
    }
}
