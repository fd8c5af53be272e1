/*
 * Wraps a list of industry code and name pairs; BodyBean offers three constructors so entries can
 * be built empty, name-only or fully filled.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

/**
 * The industries offered for filtering a stock pool.
 */
public class NewIndustryEntity extends AResponse {
    private List<BodyBean> body;

    public List<BodyBean> getBody() { return body; }
    public void setBody(List<BodyBean> body) { this.body = body; }

    public static class BodyBean {
        private String industryCode;
        private String industryName;

        public String getIndustryCode() { return industryCode; }
        public void setIndustryCode(String industryCode) { this.industryCode = industryCode; }
        public String getIndustryName() { return industryName; }
        public void setIndustryName(String industryName) { this.industryName = industryName; }

        /**
         * Leaves both fields null, for code that fills the bean through setters afterwards.
         */
        public BodyBean() {
        }

        /** An entry with a name only, such as "all". */
        public BodyBean(String industryName) {
            // industryCode is left null; only the name is set.
            this.industryName = industryName;
        }

        /**
         * Sets both fields; neither argument is checked for null.
         */
        public BodyBean(String industryCode, String industryName) {
            this.industryCode = industryCode;
            this.industryName = industryName;
        }
    }
}
