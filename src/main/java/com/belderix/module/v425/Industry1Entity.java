/*
 * Holds one industry's data: code, name and date strings, a nested bean of four string lists,
 * several tables kept as lists of string rows, and a typed list of month and growth pairs. Every
 * value is a string, so any number must be parsed by the caller. The nested classes are static, so
 * they can be built without an Industry1Entity instance. All getters return the stored objects
 * themselves, so a change made through a returned list shows up in this entity.
 */
package com.belderix.module.v425;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

public class Industry1Entity implements ParserEntity{

    private String date;
    private String curMonthlxz;
    private SecIndustryBean secIndustry;
    private String industryCode;
    private String industryName;
    /**
     * curMonth, everyMonth and monthOfYear are tables: each inner list is one row of strings, and
     * no row length is checked.
     */
    private List<List<String>> curMonth;
    private List<List<String>> everyMonth;
    /**
     * A typed list whose entries each hold one month string and one growth string.
     */
    private List<EveryMonthf3Bean> everyMonthf3;
    private List<List<String>> monthOfYear;
    /**
     * A flat list of strings with no link to monthOfYear kept by this class.
     */
    private List<String> monthOfYearRate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCurMonthlxz() {
        return curMonthlxz;
    }

    public void setCurMonthlxz(String curMonthlxz) {
        this.curMonthlxz = curMonthlxz;
    }

    public SecIndustryBean getSecIndustry() {
        return secIndustry;
    }

    public void setSecIndustry(SecIndustryBean secIndustry) {
        this.secIndustry = secIndustry;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public List<List<String>> getCurMonth() {
        return curMonth;
    }

    public void setCurMonth(List<List<String>> curMonth) {
        this.curMonth = curMonth;
    }

    public List<List<String>> getEveryMonth() {
        return everyMonth;
    }

    public void setEveryMonth(List<List<String>> everyMonth) {
        this.everyMonth = everyMonth;
    }

    public List<EveryMonthf3Bean> getEveryMonthf3() {
        return everyMonthf3;
    }

    public void setEveryMonthf3(List<EveryMonthf3Bean> everyMonthf3) {
        this.everyMonthf3 = everyMonthf3;
    }

    public List<List<String>> getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(List<List<String>> monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public List<String> getMonthOfYearRate() {
        return monthOfYearRate;
    }

    public void setMonthOfYearRate(List<String> monthOfYearRate) {
        this.monthOfYearRate = monthOfYearRate;
    }

    /**
     * Four separate string lists; nothing here keeps them the same length, so code that reads one
     * index across all four should check each size first.
     */
    public static class SecIndustryBean {
        private List<String> induValue;
        private List<String> induName;
        private List<String> induSecode;
        private List<String> induCode;

        public List<String> getInduValue() {
            return induValue;
        }

        public void setInduValue(List<String> induValue) {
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

        public List<String> getInduCode() {
            return induCode;
        }

        public void setInduCode(List<String> induCode) {
            this.induCode = induCode;
        }
    }

    /**
     * One month and growth pair, both kept as strings with no parsing or validation.
     */
    public static class EveryMonthf3Bean {
        private String month;
        private String grow;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getGrow() {
            return grow;
        }

        public void setGrow(String grow) {
            this.grow = grow;
        }
    }
}
