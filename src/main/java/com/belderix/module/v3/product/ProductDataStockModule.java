/*
 * Holds a stock's institution ratings as one list. Each RatesBean is five strings for the date,
 * institution, rating, purpose and a link, and nothing here parses or orders them.
 */
package com.belderix.module.v3.product;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * Institutions' ratings of a stock.
 */
public class ProductDataStockModule implements ParserEntity {
    private List<RatesBean> rates;

    public List<RatesBean> getRates() { return rates; }
    public void setRates(List<RatesBean> rates) { this.rates = rates; }

    public static class RatesBean {
        private String date;
        private String institution;
        private String rate;
        private String purpose;
        /**
         * Kept as a plain String; the class does not check that it is a well-formed address before
         * a caller opens it.
         */
        private String url;

        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getInstitution() { return institution; }
        public void setInstitution(String institution) { this.institution = institution; }
        public String getRate() { return rate; }
        public void setRate(String rate) { this.rate = rate; }
        public String getPurpose() { return purpose; }
        public void setPurpose(String purpose) { this.purpose = purpose; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
