/*
 * Groups a position and a name with a list of CombPositionRecords entries.
 */
package com.belderix.module;

import java.util.List;

public class CombRecords extends TouguJsonObject {
    public String position;
    public String name;//组合名字
    public List<CombPositionRecords> recordsList;
}
