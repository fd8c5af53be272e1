/*
 * Parsed page of per-security rows plus page-level values: a nextPage number, an int count and two
 * BigDecimal maxima. Each row is a ZbdaydataBean whose fields are public and also wrapped by
 * getters and setters, so direct writes and accessor calls reach the same storage. Values that
 * need exactness use BigDecimal. The String fields beside them are set separately rather than
 * derived.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.math.BigDecimal;
import java.util.List;

public class TotalMarketValueEntity implements ParserEntity {
    private int nextPage;
    private int compnum;
    /**
     * BigDecimal rather than double holds these values without binary rounding. A missing key
     * leaves them null, not zero, so arithmetic must check for null first.
     */
    private BigDecimal zMaxPettm;
    private BigDecimal fABSMaxPettm;
    private List<ZbdaydataBean> zbdaydata;

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getCompnum() {
        return compnum;
    }

    public void setCompnum(int compnum) {
        this.compnum = compnum;
    }

    public BigDecimal getZMaxPettm() {
        return zMaxPettm;
    }

    public void setZMaxPettm(BigDecimal zMaxPettm) {
        this.zMaxPettm = zMaxPettm;
    }
    public BigDecimal getFABSMaxPettm() {
        return fABSMaxPettm;
    }

    public void setFABSMaxPettm(BigDecimal fABSMaxPettm) {
        this.fABSMaxPettm = fABSMaxPettm;
    }
    public List<ZbdaydataBean> getZbdaydata() {
        return zbdaydata;
    }

    public void setZbdaydata(List<ZbdaydataBean> zbdaydata) {
        this.zbdaydata = zbdaydata;
    }

    /**
     * One row of zbdaydata; the int itemType stays 0 unless the JSON or a setter gives it a value.
     */
    public static class ZbdaydataBean {

        /**
         * Public fields let code read or write them without the accessors, and both routes touch
         * the same field.
         */
        public String securityCode;
        public String zszstr;
        public String securityName;
        public String publishCode;
        public String publishName;
        /**
         * zsz and ltsz are exact BigDecimals, while zszstr and ltszstr are independent Strings;
         * updating one does not update its partner.
         */
        public BigDecimal zsz;
        public BigDecimal ltsz;
        public BigDecimal pettm;
        public String ltszstr;
        public int itemType;


        /**
         * Prints only securityName and zsz, so log output leaves out the codes, pettm and the
         * other values.
         */
        @Override
        public String toString() {
            return "ZbdaydataBean{" +
                    "securityName='" + securityName + '\'' +
                    ", zsz=" + zsz +
                    '}';
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
        public String getPublishCode() {
            return publishCode;
        }

        public void setPublishCode(String publishCode) {
            this.publishCode = publishCode;
        }

        public String getPublishName() {
            return publishName;
        }

        public void setPublishName(String publishName) {
            this.publishName = publishName;
        }
        public String getSecurityCode() {
            return securityCode;
        }

        public void setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
        }

        public String getSecurityName() {
            return securityName;
        }

        public void setSecurityName(String securityName) {
            this.securityName = securityName;
        }

        public BigDecimal getZsz() {
            return zsz;
        }

        public void setZsz(BigDecimal zsz) {
            this.zsz = zsz;
        }

        public BigDecimal getLtsz() {
            return ltsz;
        }

        public void setLtsz(BigDecimal ltsz) {
            this.ltsz = ltsz;
        }

        public BigDecimal getPettm() {
            return pettm;
        }

        public void setPettm(BigDecimal pettm) {
            this.pettm = pettm;
        }
        public String getZszstr() {
            return zszstr;
        }

        public void setZszstr(String zszstr) {
            this.zszstr = zszstr;
        }
        public String getLtszstr() {
            return ltszstr;
        }

        public void setLtszstr(String ltszstr) {
            this.ltszstr = ltszstr;
        }
    }
}
