/*
 * Holds an industry comparison as three arrays: index values, industry values and date labels.
 */
package com.belderix.module;

/**
 * 行业对比数据实体类
 */

public class IndustryCompareEntity {
    private float[] indexValue;
    private String[] dateValue;
    private float[] industryValue;

    public String[] getDateValue() {
        return dateValue;
    }

    public void setDateValue(String[] dateValue) {
        this.dateValue = dateValue;
    }

    /**
     * The arrays are stored and returned by reference, so edits made through a getter change this
     * entity.
     */
    public float[] getIndexValue() {
        return indexValue;
    }

    public void setIndexValue(float[] indexValue) {
        this.indexValue = indexValue;
    }

    public float[] getIndustryValue() {
        return industryValue;
    }

    public void setIndustryValue(float[] industryValue) {
        this.industryValue = industryValue;
    }
}
