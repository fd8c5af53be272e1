/*
 * Flat data holder with three text fields, one getter/setter pair each and no logic; unlike the
 * label/value pairs of StockThemeInfoEntity, it also carries keyWords.
 */
package com.belderix.module;

/**
 * A theme related to a stock: label, its key words and the text.
 */
public class ThemeItemEntity {
    private String label;
    private String keyWords;
    private String value;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getKeyWords() { return keyWords; }
    public void setKeyWords(String keyWords) { this.keyWords = keyWords; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
