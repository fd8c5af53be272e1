/*
 * Holds three text fields for one record: title, profit and creation time.
 */
package com.belderix.module;

public class CombPositionRecords extends TouguJsonObject {
    public String title;
    public String profit;
    public String createTime;
}
