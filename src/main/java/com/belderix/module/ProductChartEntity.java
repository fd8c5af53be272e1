/*
 * Holds a product's chart data: an IndustryCompareEntity for the comparison, date and month
 * labels, parallel lists of years, values and remarks, and paired industry names and values.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A product's ten-year analysis: an index/industry comparison and yearly values.
 */
public class ProductChartEntity implements ParserEntity {
    private IndustryCompareEntity index;
    private String date;
    private String month;
    /**
     * years, values and remarks are separate lists; nothing here keeps their sizes equal, so
     * reading index i from each requires checking all three lengths.
     */
    private List<String> years;
    /**
     * values holds boxed Float, so an element can be null, and unboxing it would throw
     * NullPointerException.
     */
    private List<Float> values;
    private List<String> remarks;
    /**
     * induName and induValue pair up by position in the same way and carry the same size caveat.
     */
    private List<String> induName;
    private List<Float> induValue;

    public IndustryCompareEntity getIndex() { return index; }
    public void setIndex(IndustryCompareEntity index) { this.index = index; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public List<String> getYears() { return years; }
    public void setYears(List<String> years) { this.years = years; }
    public List<Float> getValues() { return values; }
    public void setValues(List<Float> values) { this.values = values; }
    public List<String> getRemarks() { return remarks; }
    public void setRemarks(List<String> remarks) { this.remarks = remarks; }
    public List<String> getInduName() { return induName; }
    public void setInduName(List<String> induName) { this.induName = induName; }
    public List<Float> getInduValue() { return induValue; }
    public void setInduValue(List<Float> induValue) { this.induValue = induValue; }
}
