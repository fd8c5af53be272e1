/*
 * Serializable holder for a date string and three parallel lists of industry values, names and
 * codes. Nothing ties the lists together, so a caller reading index i from one must first check
 * that the others are at least that long.
 */
package com.belderix.module;

import java.io.Serializable;
import java.util.List;

public class Top7IndustryEntity implements Serializable {

    private String date;
    private List<Float> induValue;
    private List<String> induName;
    private List<String> induSecode;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Float> getInduValue() {
        return induValue;
    }

    public void setInduValue(List<Float> induValue) {
        this.induValue = induValue;
    }

    public List<String> getInduName() {
        return induName;
    }

    public void setInduName(List<String> induName) {
        this.induName = induName;
    }

    public List<String> getInduSecode() {
        return induSecode;
    }

    public void setInduSecode(List<String> induSecode) {
        this.induSecode = induSecode;
    }
}
