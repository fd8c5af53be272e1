/*
 * Holds one parsed macro-indicator record: an overall count with its year, plus three more series
 * values (consistent, leading, lag), each paired with its own year string. Callers choose a series
 * by an int code from 0 to 3 through the two type lookups, which share one code-to-field mapping.
 * getMaxMin derives the range of the three non-overall values only.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * 宏观形势
 */
public class MacroFinIndexEntity implements ParserEntity {
    private String consistentCountYear;
    private String leadingCountYear;
    private String lagCountYear;
    private String year;
    private float count;
    private float consistentCount;
    private float leadingCount;
    private float lagCount;

    public String getConsistentCountYear() {
        return consistentCountYear;
    }

    public void setConsistentCountYear(String consistentCountYear) {
        this.consistentCountYear = consistentCountYear;
    }

    public String getLeadingCountYear() {
        return leadingCountYear;
    }

    public void setLeadingCountYear(String leadingCountYear) {
        this.leadingCountYear = leadingCountYear;
    }

    public String getLagCountYear() {
        return lagCountYear;
    }

    public void setLagCountYear(String lagCountYear) {
        this.lagCountYear = lagCountYear;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public float getConsistentCount() {
        return consistentCount;
    }

    public void setConsistentCount(float consistentCount) {
        this.consistentCount = consistentCount;
    }

    public float getLeadingCount() {
        return leadingCount;
    }

    public void setLeadingCount(float leadingCount) {
        this.leadingCount = leadingCount;
    }

    public float getLagCount() {
        return lagCount;
    }

    public void setLagCount(float lagCount) {
        this.lagCount = lagCount;
    }

    /**
     * Read by getMaxMin only while it is non-null; when it is null, each call builds and returns a
     * fresh array and leaves this field as it is.
     */
    private float[] MAX_MIN;

    /**
     * Returns {max, min} over leadingCount, consistentCount and lagCount; count is not included.
     * The first two are ordered, then lagCount can widen only one end. For example, leading 3,
     * consistent 5 and lag 1 give max 5 and min 3, then 1 < 3 sets min to 1, giving {5, 1}.
     */
    public float[] getMaxMin() {
        if (MAX_MIN == null) {
            float max, min;
            if (leadingCount > consistentCount) {
                max = leadingCount;
                min = consistentCount;
            } else {
                max = consistentCount;
                min = leadingCount;
            }
            // An else-if is enough because min never exceeds max, so lagCount can fall above max
            // or below min but not both.
            if (max < lagCount) {
                max = lagCount;
            } else if (min > lagCount) {
                min = lagCount;
            }
            return new float[]{max, min};
        }
        return MAX_MIN;
    }

    /**
     * Codes 0 to 3 map to count, consistent, leading and lag. Any other code returns 0 rather than
     * throwing.
     */
    public float getValueByType(int type) {
        switch (type) {
            case 0:
                return count;
            case 1:
                return consistentCount;
            case 2:
                return leadingCount;
            case 3:
                return lagCount;
        }
        return 0;
    }

    /**
     * Uses the same code mapping as getValueByType. An unknown code falls back to the overall
     * year, not to null.
     */
    public String getYearByType(int type) {
        switch (type) {
            case 0:
                return year;
            case 1:
                return consistentCountYear;
            case 2:
                return leadingCountYear;
            case 3:
                return lagCountYear;
        }
        return year;
    }
}
