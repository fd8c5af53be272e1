/*
 * Holds two independent lists, events and stocks; nothing here links an event to its stocks, so
 * any matching is up to the caller.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A product's events and the stocks they concern.
 */
public class ProductEventEntity implements ParserEntity {
    /**
     * Both lists are stored by reference and are null until set.
     */
    private List<EventBean> event;
    private List<ProductStockBean> stock;

    public List<EventBean> getEvent() { return event; }
    public void setEvent(List<EventBean> event) { this.event = event; }
    public List<ProductStockBean> getStock() { return stock; }
    public void setStock(List<ProductStockBean> stock) { this.stock = stock; }

    /**
     * EventBean keeps an id, a title, a concept text and an image string; id reads 0 when unset.
     */
    public static class EventBean {
        private long id;
        private String title;
        private String concept;
        private String image;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getConcept() { return concept; }
        public void setConcept(String concept) { this.concept = concept; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
    }
}
