/*
 * Holds one parsed page of stock-pool articles, together with a paging marker that shows whether a
 * further page exists.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

public class AnalysisArticleEntity implements ParserEntity {
    private List<StockPoolDetailEntity.Article> articles;
    private String nextId;// > 0 则表示还有下一页

    public List<StockPoolDetailEntity.Article> getArticles() {
        return articles;
    }

    public void setArticles(List<StockPoolDetailEntity.Article> articles) {
        this.articles = articles;
    }

    /**
     * The marker stays a String, so parse it before any numeric check.
     */
    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }
}
