/*
 * Holds a page of hot items, each with a name, a time and a change rate, plus a flag string for
 * the next page.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of a product's hot items; nextPageFlag asks for the next page.
 */
public class InvestHotEntity implements ParserEntity {
    /**
     * The flag is a String, not a boolean, and it is null until set.
     */
    private String nextPageFlag;
    private List<HotBean> hot;

    public String getNextPageFlag() { return nextPageFlag; }
    public void setNextPageFlag(String nextPageFlag) { this.nextPageFlag = nextPageFlag; }
    public List<HotBean> getHot() { return hot; }
    public void setHot(List<HotBean> hot) { this.hot = hot; }

    public static class HotBean {
        private String name;
        private String time;
        /**
         * changeRate is text, like time.
         */
        private String changeRate;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getChangeRate() { return changeRate; }
        public void setChangeRate(String changeRate) { this.changeRate = changeRate; }
    }
}
