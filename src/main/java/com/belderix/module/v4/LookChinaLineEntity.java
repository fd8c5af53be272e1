/*
 * Wraps one body with an update date, a list of date labels and three lists of Float values. The
 * class keeps them side by side but never checks that the four lists are the same length.
 */
package com.belderix.module.v4;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * The "look at China" index against the SSE Composite and CSI 300, by date.
 */
public class LookChinaLineEntity implements ParserEntity {
    private BodyBean body;

    public BodyBean getBody() { return body; }
    public void setBody(BodyBean body) { this.body = body; }

    public static class BodyBean {
        private String updateDate;
        private List<String> date;
        /**
         * Boxed Float, so an element may be null and must be checked before it is unboxed into a
         * float.
         */
        private List<Float> szzs;
        private List<Float> hs300;
        private List<Float> lookChina;

        public String getUpdateDate() { return updateDate; }
        public void setUpdateDate(String updateDate) { this.updateDate = updateDate; }
        public List<String> getDate() { return date; }
        public void setDate(List<String> date) { this.date = date; }
        public List<Float> getSzzs() { return szzs; }
        public void setSzzs(List<Float> szzs) { this.szzs = szzs; }
        public List<Float> getHs300() { return hs300; }
        public void setHs300(List<Float> hs300) { this.hs300 = hs300; }
        public List<Float> getLookChina() { return lookChina; }
        public void setLookChina(List<Float> lookChina) { this.lookChina = lookChina; }
    }
}
