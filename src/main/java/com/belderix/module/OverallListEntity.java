/*
 * Wrapper that exposes a parsed list of OverallEntity items.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * Function : 体检
 */
public class OverallListEntity implements ParserEntity {

    /**
     * Null until set; the getter returns the list as stored.
     */
    private List<OverallEntity> infos;

    public List<OverallEntity> getInfos() {
        return infos;
    }

    public void setInfos(List<OverallEntity> infos) {
        this.infos = infos;
    }
}
