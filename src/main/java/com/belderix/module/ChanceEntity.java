/*
 * Data holder implementing ParserEntity that keeps two lists, ProductPlateBean items in industry
 * and ProductStockBean items in industryStock. Both stay null until their setters run, and the
 * getters return the stored lists themselves.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

public class ChanceEntity implements ParserEntity {
    private List<ProductPlateBean> industry;
    private List<ProductStockBean> industryStock;

    public List<ProductPlateBean> getIndustry() {
        return industry;
    }

    public void setIndustry(List<ProductPlateBean> industry) {
        this.industry = industry;
    }

    public List<ProductStockBean> getIndustryStock() {
        return industryStock;
    }

    public void setIndustryStock(List<ProductStockBean> industryStock) {
        this.industryStock = industryStock;
    }
}
