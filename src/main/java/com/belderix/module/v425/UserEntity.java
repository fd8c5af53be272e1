/*
 * Carries one page of stocks as a page token and rows of seven strings each, storing what it is
 * given with no checks.
 */
package com.belderix.module.v425;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of a sub-industry's stocks; page asks for the next page.
 */
public class UserEntity implements ParserEntity {
    /**
     * Text rather than a number, so a token that is not numeric is kept as it is. The class does
     * not treat null or empty as the last page.
     */
    private String page;
    private List<StocksBean> stocks;

    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
    public List<StocksBean> getStocks() { return stocks; }
    public void setStocks(List<StocksBean> stocks) { this.stocks = stocks; }

    /**
     * cur and changeRate stay text, so signs and decimals are read by the caller.
     */
    public static class StocksBean {
        private String code;
        private String name;
        private String cur;
        private String changeRate;
        private String dragon;
        /**
         * ltsz and ltszstr are two strings kept side by side; nothing here derives one from the
         * other.
         */
        private String ltsz;
        private String ltszstr;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCur() { return cur; }
        public void setCur(String cur) { this.cur = cur; }
        public String getChangeRate() { return changeRate; }
        public void setChangeRate(String changeRate) { this.changeRate = changeRate; }
        public String getDragon() { return dragon; }
        public void setDragon(String dragon) { this.dragon = dragon; }
        public String getLtsz() { return ltsz; }
        public void setLtsz(String ltsz) { this.ltsz = ltsz; }
        public String getLtszstr() { return ltszstr; }
        public void setLtszstr(String ltszstr) { this.ltszstr = ltszstr; }
    }
}
