/*
 * Plain parsed record of one stock item, with code, name, a limit label, change rate and rank
 * name.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * Function : 平面图
 */
public class PlaneItemEntity implements ParserEntity {


    /**
     * code : 600010
     * limitNm : 亏损
     * name : 包钢股份
     * changeRate : 0
     * rankNm : 3
     */

    private String code;
    /**
     * Every field is a String, even the numeric-looking change rate and rank, so callers must
     * parse them before comparing or sorting.
     */
    private String limitNm;
    private String name;
    private String changeRate;
    private String rankNm;

    public String getLimitNm() {
        return limitNm;
    }

    public void setLimitNm(String limitNm) {
        this.limitNm = limitNm;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRankNm() {
        return rankNm;
    }

    public void setRankNm(String rankNm) {
        this.rankNm = rankNm;
    }

    /**
     * Declared last among the accessors, but its field is first. Order has no effect on parsing
     * through setters.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
