/*
 * Holds one think-tank topic and a list of column topics, both of type NeiCanTopicEntity.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

public class ProductNeiCanEntity extends AResponse {

    /**
     * A single object, while columns is a list of the same type. Either may be null.
     */
    private NeiCanTopicEntity think_tank;
    private List<NeiCanTopicEntity> columns;

    public NeiCanTopicEntity getThink_tank() {
        return think_tank;
    }

    public void setThink_tank(NeiCanTopicEntity think_tank) {
        this.think_tank = think_tank;
    }

    public List<NeiCanTopicEntity> getColumns() {
        return columns;
    }

    public void setColumns(List<NeiCanTopicEntity> columns) {
        this.columns = columns;
    }
}
