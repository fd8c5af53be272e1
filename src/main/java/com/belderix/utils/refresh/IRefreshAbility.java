/*
 * Declares a single loadData operation for classes that fetch or refresh data.
 */
package com.belderix.utils.refresh;

public interface IRefreshAbility {
    void loadData();
}
