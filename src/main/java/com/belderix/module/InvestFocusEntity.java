/*
 * Holds two lists, both filled through setters. Index entries carry a name, an int index, a change
 * rate, a rise name and an overlap flag. Transactions carry a name, a time and a type.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A product's index strip and its latest transactions.
 */
public class InvestFocusEntity implements ParserEntity {
    private List<IndexListBean> indexList;
    private List<TransactionBean> transaction;

    public List<IndexListBean> getIndexList() { return indexList; }
    public void setIndexList(List<IndexListBean> indexList) { this.indexList = indexList; }
    public List<TransactionBean> getTransaction() { return transaction; }
    public void setTransaction(List<TransactionBean> transaction) { this.transaction = transaction; }

    public static class IndexListBean {
        private String name;
        /**
         * index is an int that reads 0 when not set, while changeRate is text, so arithmetic on
         * the rate needs parsing.
         */
        private int index;
        private String changeRate;
        private String riseName;
        /**
         * The getter is named isIsOverlap and the setter setIsOverlap, both built from the field
         * name.
         */
        private boolean isOverlap;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getIndex() { return index; }
        public void setIndex(int index) { this.index = index; }
        public String getChangeRate() { return changeRate; }
        public void setChangeRate(String changeRate) { this.changeRate = changeRate; }
        public String getRiseName() { return riseName; }
        public void setRiseName(String riseName) { this.riseName = riseName; }
        public boolean isIsOverlap() { return isOverlap; }
        public void setIsOverlap(boolean isOverlap) { this.isOverlap = isOverlap; }
    }

    public static class TransactionBean {
        private String name;
        private String time;
        /**
         * transactiontype is free text; nothing here limits it to a fixed set.
         */
        private String transactiontype;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getTransactiontype() { return transactiontype; }
        public void setTransactiontype(String transactiontype) { this.transactiontype = transactiontype; }
    }
}
