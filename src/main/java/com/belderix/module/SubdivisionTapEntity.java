/*
 * Response model whose data list carries one DataBean per row; it extends AResponse. Each DataBean
 * is a flat set of fields with plain accessors. fastjson binds most of them by name and needs a
 * JSONField annotation only where the Java name differs from the key. Numeric values arrive in
 * mixed types, with int, float, double and BigDecimal next to several values kept as Strings, so
 * callers must use each field's own type when comparing or formatting.
 */
package com.belderix.module;

import com.alibaba.fastjson.annotation.JSONField;
import com.belderix.net.module.AResponse;

import java.math.BigDecimal;
import java.util.List;

public class SubdivisionTapEntity extends AResponse{

    /**
     * Null when the response has no data key, and an empty list when the key holds an empty array;
     * callers must handle both before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names such as updated_at and industry_level2_code match the JSON keys directly, so
     * renaming a field breaks binding unless a JSONField name is added.
     */
    public static class DataBean{
        /**
         * Kept as a String, so it is not parsed or range-checked here.
         */
        private String change;

        private int added;

        private String growthRate;

        private String dragon;

        /**
         * A double, while changeRate is an int and growthRate a String; among the numeric fields
         * only this double and the float latestprice hold fractions.
         */
        private double amountRate;

        /**
         * Stored as the raw string from the JSON, with no date parsing.
         */
        private String updated_at;

        private String name;

        private String industry;

        private int industry_code;

        private String industry_level2;

        private int industry_level2_code;

        private int cur;

        private int changeRate;

        /**
         * A float, so prices carry float precision rather than exact decimal values.
         */
        private float latestprice;

        /**
         * BigDecimal keeps this value exact. ltszstr is a separate String that nothing here
         * derives from ltsz or keeps in step with it.
         */
        private BigDecimal ltsz;

        private String ltszstr;

        /**
         * The JSON key code binds here, while getCodeX and setCodeX expose it under the Java name
         * codeX.
         */
        @JSONField(name = "code")
        private String codeX;

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public int getAdded() {
            return added;
        }

        public void setAdded(int added) {
            this.added = added;
        }

        public String getGrowthRate() {
            return growthRate;
        }

        public void setGrowthRate(String growthRate) {
            this.growthRate = growthRate;
        }

        public String getDragon() {
            return dragon;
        }

        public void setDragon(String dragon) {
            this.dragon = dragon;
        }

        public double getAmountRate() {
            return amountRate;
        }

        public void setAmountRate(double amountRate) {
            this.amountRate = amountRate;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public int getIndustry_code() {
            return industry_code;
        }

        public void setIndustry_code(int industry_code) {
            this.industry_code = industry_code;
        }

        public String getIndustry_level2() {
            return industry_level2;
        }

        public void setIndustry_level2(String industry_level2) {
            this.industry_level2 = industry_level2;
        }

        public int getIndustry_level2_code() {
            return industry_level2_code;
        }

        public void setIndustry_level2_code(int industry_level2_code) {
            this.industry_level2_code = industry_level2_code;
        }

        public int getCur() {
            return cur;
        }

        public void setCur(int cur) {
            this.cur = cur;
        }

        public int getChangeRate() {
            return changeRate;
        }

        public void setChangeRate(int changeRate) {
            this.changeRate = changeRate;
        }

        public float getLatestprice() {
            return latestprice;
        }

        public void setLatestprice(float latestprice) {
            this.latestprice = latestprice;
        }

        public BigDecimal getLtsz() {
            return ltsz;
        }

        public void setLtsz(BigDecimal ltsz) {
            this.ltsz = ltsz;
        }

        public String getLtszstr() {
            return ltszstr;
        }

        public void setLtszstr(String ltszstr) {
            this.ltszstr = ltszstr;
        }
    }
}
