/*
 * Parsed detail for one industry: its date, code and name, a breakdown of sub-industries, and
 * three tables of string cells. Every numeric cell arrives as text, such as -52.42, so callers
 * must parse values before any arithmetic or comparison. Table rows are lists of cells read by
 * position.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

public class IndustryEntity implements ParserEntity {



    /**
     * date : 2017-05-30
     * industryCode : 801040
     * industryName : 钢铁
     * secIndustry : {"induSecode":["801045","801044","801043","801042","801041"],"induCode":["801045","801044","801043","801042","801041"],"induName":["钢铁贸易","冶钢原料","普钢","特钢","金属新材料"],"induValue":["47","99.42","-52.42","3.83","-2.82"]}
     * curMonth : [["2017-05-30","801045","钢铁贸易","47"],["2017-05-31","801044","冶钢原料","99.42"],["2017-06-01","801043","普钢","-52.42"],["2017-06-02","801042","特钢","3.83"],["2017-06-05","801041","金属新材料","-2.82"]]
     * everyMonth : [["2月涨跌幅（%）","7.6"],["3月涨跌幅（%）","-7.69"],["4月涨跌幅（%）","0.39"],["5月涨跌幅（%）","2.66"]]
     * monthOfYear : [["1月","5","10","21","15","25","11","17","0"],["2月","7.6","17.34","23.09","32.02","25.79","63.08","55.74","20.78"],["3月","-7.69","-7.59","-5.44","-14.7","-5.62","0.71","7.65","0.67"],["4月","0.39","-3.22","-9.42","4.89","0.63","-19.93","-0.24","1.26"],["5月","2.66","8.08","13.6","19.68","23.6","-3.86","1.32","-3.03"]]
     */

    private String date;
    private String industryCode;
    private String industryName;
    /**
     * Four lists that the sample fills index by index, so the i-th code, name and value describe
     * the same sub-industry; keep their lengths equal when building one.
     */
    private SecIndustryBean secIndustry;
    /**
     * Each sample row holds a date, a sub-industry code, its name and a value, so cell 3 is the
     * value.
     */
    private List<List<String>> curMonth;
    /**
     * Sample rows are pairs: a month change label at index 0 and the value at index 1.
     */
    private List<List<String>> everyMonth;
    /**
     * Each sample row starts with a month label and is followed by eight value cells, so row means
     * month and index 1 onward means column.
     */
    private List<List<String>> monthOfYear;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public SecIndustryBean getSecIndustry() {
        return secIndustry;
    }

    public void setSecIndustry(SecIndustryBean secIndustry) {
        this.secIndustry = secIndustry;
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

    public List<List<String>> getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(List<List<String>> monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public static class SecIndustryBean {
        private List<String> induSecode;
        private List<String> induCode;
        private List<String> induName;
        /**
         * Values are strings, as in the sample (99.42 or -2.82, for example); parse them before
         * use.
         */
        private List<String> induValue;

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

        public List<String> getInduName() {
            return induName;
        }

        public void setInduName(List<String> induName) {
            this.induName = induName;
        }

        public List<String> getInduValue() {
            return induValue;
        }

        public void setInduValue(List<String> induValue) {
            this.induValue = induValue;
        }
    }
}
