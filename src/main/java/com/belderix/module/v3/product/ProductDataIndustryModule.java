/*
 * Holds a list of ProductStockBean stocks as a ParserEntity; the list stays null until set and is
 * stored and returned by reference.
 */
package com.belderix.module.v3.product;

import com.belderix.base.netapi.entity.ParserEntity;
import com.belderix.module.ProductStockBean;

import java.util.List;

public class ProductDataIndustryModule  implements ParserEntity{


    private List<ProductStockBean> stocks;

    public List<ProductStockBean> getStocks() {
        return stocks;
    }

    public void setStocks(List<ProductStockBean> stocks) {
        this.stocks = stocks;
    }
}
