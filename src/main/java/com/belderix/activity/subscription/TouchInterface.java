/*
 * Callback contract that reports an item moving from one int position to another.
 */
package com.belderix.activity.subscription;

public interface TouchInterface {
    public void onMove(int fromPosition, int toPosition);
}
