/*
 * One parsed page of limit-up stock rows with a nextPageFlag paging marker; the class implements
 * ParserEntity.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * 算一整天的，开盘，曾经涨停的
 */
public class LimitUpStockListEntity implements ParserEntity {

    /**
     * nextPageFlag : 0
     * rows : [{"lastTime":"2019-03-14 14:51:09","symbolCode":"002768","firstTime":"2019-03-14 14:51:09","symbolName":"国恩股份","alter":0,"lastUpLimit":false}]
     */

    private String nextPageFlag;
    private List<LimitUpStockEntity> rows;

    /**
     * nextPageFlag is kept as a String even though the sample value is numeric, so parse it or
     * compare it as text.
     */
    public String getNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(String nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public List<LimitUpStockEntity> getRows() {
        return rows;
    }

    public void setRows(List<LimitUpStockEntity> rows) {
        this.rows = rows;
    }
}
