/*
 * Carries a date string and a list of nested entries, each with code, name, time and type strings;
 * the class only stores and returns what its setters are given.
 */
package com.belderix.module;

import java.util.List;

/**
 * The latest big transactions of picked stocks.
 */
public class SpecialStocksEntity {
    private String date;
    private List<SpecialStockEntity> transaction;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    /**
     * Returns the list held, not a copy, and null until setTransaction runs, so a caller that
     * edits it edits this entity.
     */
    public List<SpecialStockEntity> getTransaction() { return transaction; }
    public void setTransaction(List<SpecialStockEntity> transaction) { this.transaction = transaction; }

    public static class SpecialStockEntity {
        private String code;
        private String name;
        private String time;
        private String transactiontype;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getTransactiontype() { return transactiontype; }
        public void setTransactiontype(String transactiontype) { this.transactiontype = transactiontype; }
    }
}
