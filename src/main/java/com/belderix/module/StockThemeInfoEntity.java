/*
 * Data holder for a stock's themes, kept in two lists. conceptSubject's items each name a concept
 * and carry their own list of related stock codes, and culeusSubject is a list of label/value
 * pairs. There is no logic and no link between the two lists, and each stays null until set.
 */
package com.belderix.module;

import java.util.List;

/**
 * A stock's concepts (with related stocks) and core themes.
 */
public class StockThemeInfoEntity {
    private List<ConceptItem> conceptSubject;
    /**
     * Its items are ThemeHighLightsItem, a plain label and value pair, unlike ThemeItemEntity,
     * which adds keyWords.
     */
    private List<ThemeHighLightsItem> culeusSubject;

    public List<ConceptItem> getConceptSubject() { return conceptSubject; }
    public void setConceptSubject(List<ConceptItem> conceptSubject) { this.conceptSubject = conceptSubject; }
    public List<ThemeHighLightsItem> getCuleusSubject() { return culeusSubject; }
    public void setCuleusSubject(List<ThemeHighLightsItem> culeusSubject) { this.culeusSubject = culeusSubject; }

    public static class ConceptItem {
        private String publishName;
        /**
         * Null until set, as the outer lists are.
         */
        private List<CodesBean> codes;

        public String getPublishName() { return publishName; }
        public void setPublishName(String publishName) { this.publishName = publishName; }
        public List<CodesBean> getCodes() { return codes; }
        public void setCodes(List<CodesBean> codes) { this.codes = codes; }
    }

    /**
     * gains is text as given, not a number, so a sign or percent in it stays as sent.
     */
    public static class CodesBean {
        private String code;
        private String name;
        private String gains;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getGains() { return gains; }
        public void setGains(String gains) { this.gains = gains; }
    }

    public static class ThemeHighLightsItem {
        private String label;
        private String value;

        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
