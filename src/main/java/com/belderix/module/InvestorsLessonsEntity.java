/*
 * Response bean that groups lessons into six InvestorsLessonEntity lists, one per section key,
 * plus a has_more list whose beans each carry five boolean flags. Field names keep the underscored
 * response keys, and toString prints all seven lists.
 */
package com.belderix.module;

import com.alibaba.fastjson.annotation.JSONField;
import com.belderix.net.module.AResponse;

import java.util.List;

public class InvestorsLessonsEntity extends AResponse{

    /**
     * Each section list is null when its key is missing, so check before iterating.
     */
    private List<InvestorsLessonEntity> banner;
    /**
     * The annotation pins the read key to selected_videos, the same as the field name, so the
     * mapping holds even if the Java name changes.
     */
    @JSONField(name = "selected_videos")
    private List<InvestorsLessonEntity> selected_videos;
    private List<InvestorsLessonEntity> five_minutes_abc;
    private List<InvestorsLessonEntity> five_minutes_adv;
    private List<InvestorsLessonEntity> practical_videos;
    private List<InvestorsLessonEntity> industry_analysis;
    /**
     * A list rather than a single object, so each element holds its own set of flags.
     */
    private List<HasMoreBean> has_more;

    /**
     * Concatenation calls each list's toString, which prints every lesson, so the output grows
     * with the data; a null list prints as null.
     */
    @Override
    public String toString() {
        return "InvestorsLessonsEntity{" +
                "banner=" + banner +
                ", selected_videos=" + selected_videos +
                ", five_minutes_abc=" + five_minutes_abc +
                ", five_minutes_adv=" + five_minutes_adv +
                ", practical_videos=" + practical_videos +
                ", industry_analysis=" + industry_analysis +
                ", has_more=" + has_more +
                '}';
    }

    /**
     * Getters hand back the stored list itself, so changes made through them alter this entity.
     */
    public List<InvestorsLessonEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<InvestorsLessonEntity> banner) {
        this.banner = banner;
    }

    public List<InvestorsLessonEntity> getSelected_videos() {
        return selected_videos;
    }

    public void setSelected_videos(List<InvestorsLessonEntity> selected_videos) {
        this.selected_videos = selected_videos;
    }

    public List<InvestorsLessonEntity> getFive_minutes_abc() {
        return five_minutes_abc;
    }

    public void setFive_minutes_abc(List<InvestorsLessonEntity> five_minutes_abc) {
        this.five_minutes_abc = five_minutes_abc;
    }

    public List<InvestorsLessonEntity> getFive_minutes_adv() {
        return five_minutes_adv;
    }

    public void setFive_minutes_adv(List<InvestorsLessonEntity> five_minutes_adv) {
        this.five_minutes_adv = five_minutes_adv;
    }

    public List<InvestorsLessonEntity> getPractical_videos() {
        return practical_videos;
    }

    public void setPractical_videos(List<InvestorsLessonEntity> practical_videos) {
        this.practical_videos = practical_videos;
    }

    public List<InvestorsLessonEntity> getIndustry_analysis() {
        return industry_analysis;
    }

    public void setIndustry_analysis(List<InvestorsLessonEntity> industry_analysis) {
        this.industry_analysis = industry_analysis;
    }

    public List<HasMoreBean> getHas_more() {
        return has_more;
    }

    public void setHas_more(List<HasMoreBean> has_more) {
        this.has_more = has_more;
    }

    /**
     * Holds the select, fivec, practical, fivev and industry flags; any flag missing from the
     * response reads false.
     */
    public static class HasMoreBean{
        /**
         * select : true
         * fivec : true
         * practical : false
         * fivev : false
         * industry : false
         */

        private boolean select;
        private boolean fivec;
        private boolean practical;
        private boolean fivev;
        private boolean industry;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isFivec() {
            return fivec;
        }

        public void setFivec(boolean fivec) {
            this.fivec = fivec;
        }

        public boolean isFivev() {
            return fivev;
        }

        public void setFivev(boolean fivev) {
            this.fivev = fivev;
        }

        public boolean isPractical() {
            return practical;
        }

        public void setPractical(boolean practical) {
            this.practical = practical;
        }

        public boolean isIndustry() {
            return industry;
        }

        public void setIndustry(boolean industry) {
            this.industry = industry;
        }
    }
}
