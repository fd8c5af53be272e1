/*
 * Groups a product's stocks two ways, by industry and by event, and uses the same IndustryBean
 * shape for both lists. Each item is an id, a title and its list of ProductStockBean rows.
 */
package com.belderix.module.v3.product;

import com.belderix.base.netapi.entity.ParserEntity;
import com.belderix.module.ProductStockBean;

import java.util.List;

/**
 * Data-driven industries and events of a product, each with its stocks.
 */
public class ProductDataDriverModule implements ParserEntity {
    private List<IndustryBean> industry;
    private List<IndustryBean> event;

    public List<IndustryBean> getIndustry() { return industry; }
    public void setIndustry(List<IndustryBean> industry) { this.industry = industry; }
    public List<IndustryBean> getEvent() { return event; }
    public void setEvent(List<IndustryBean> event) { this.event = event; }

    public static class IndustryBean {
        private String id;
        private String title;
        /**
         * Typed with the shared ProductStockBean rather than a nested class. It is null until set,
         * not an empty list.
         */
        private List<ProductStockBean> stock;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public List<ProductStockBean> getStock() { return stock; }
        public void setStock(List<ProductStockBean> stock) { this.stock = stock; }
    }
}
