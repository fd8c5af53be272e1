/*
 * Holds one page of an industry's companies. It keeps the next page number, a company count as
 * text, the largest and smallest values as BigDecimal, and one row per company with its value.
 */
package com.belderix.module.v425;

import com.belderix.base.netapi.entity.ParserEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of an industry's companies by a season indicator; nextPage asks for the next page.
 */
public class IndustryFinancialEntity implements ParserEntity {
    private int nextPage;
    private String compnum;
    /**
     * BigDecimal keeps decimal values exactly. These two are not recomputed from the rows, so they
     * hold only what was set.
     */
    private BigDecimal maxVal;
    private BigDecimal minVal;
    private List<ZbseasondataBean> zbseasondata;

    public int getNextPage() { return nextPage; }
    public void setNextPage(int nextPage) { this.nextPage = nextPage; }
    public String getCompnum() { return compnum; }
    public void setCompnum(String compnum) { this.compnum = compnum; }
    public BigDecimal getMaxVal() { return maxVal; }
    public void setMaxVal(BigDecimal maxVal) { this.maxVal = maxVal; }
    public BigDecimal getMinVal() { return minVal; }
    public void setMinVal(BigDecimal minVal) { this.minVal = minVal; }
    public List<ZbseasondataBean> getZbseasondata() { return zbseasondata; }
    public void setZbseasondata(List<ZbseasondataBean> zbseasondata) { this.zbseasondata = zbseasondata; }

    /**
     * itemType tells the adapter which row layout to use.
     */
    public static class ZbseasondataBean {
        /**
         * Public, with a setter and no getter, so readers use the field directly; it is 0 until
         * setItemType runs.
         */
        public int itemType;
        private String name;
        private BigDecimal val;
        /**
         * val keeps the number and valStr its text; the class does not keep the two in step.
         */
        private String valStr;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public BigDecimal getVal() { return val; }
        public void setVal(BigDecimal val) { this.val = val; }
        public String getValStr() { return valStr; }
        public void setValStr(String valStr) { this.valStr = valStr; }
        public void setItemType(int itemType) { this.itemType = itemType; }
    }
}
