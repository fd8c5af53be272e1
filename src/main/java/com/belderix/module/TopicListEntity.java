/*
 * Paged response that reuses TPEntity.TPItemEntity as its row type, so topic list pages and
 * TPEntity sections share one item model. next_id stays a raw String with no parsing.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

public class TopicListEntity extends AResponse {
    private List<TPEntity.TPItemEntity> categories;
    /**
     * 下页的的码 为空是明是加载完成了
     */
    private String next_id;

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public List<TPEntity.TPItemEntity> getCategories() {
        return categories;
    }

    public void setCategories(List<TPEntity.TPItemEntity> categories) {
        this.categories = categories;
    }
}
