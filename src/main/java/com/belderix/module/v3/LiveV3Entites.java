/*
 * Holds one page of LiveEntityV3 items plus two string flags for moving to the next and previous
 * pages, as plain properties marked as a ParserEntity.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;
import com.belderix.module.LiveEntityV3;

import java.util.List;

public class LiveV3Entites implements ParserEntity {
    /**
     * Stays null until set; the setter stores the given list by reference.
     */
    private List<LiveEntityV3> list;
    /**
     * Kept exactly as given; no format is checked here.
     */
    private String nextPageFlag;
    private String prevPageFlag;

    public String getNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(String nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public String getPrevPageFlag() {
        return prevPageFlag;
    }

    public void setPrevPageFlag(String prevPageFlag) {
        this.prevPageFlag = prevPageFlag;
    }

    public List<LiveEntityV3> getList() {
        return list;
    }

    public void setList(List<LiveEntityV3> list) {
        this.list = list;
    }

}
