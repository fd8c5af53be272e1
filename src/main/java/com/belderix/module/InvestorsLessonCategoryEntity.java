/*
 * Response bean for one lesson category: a CategoryInfoBean describing the category and its
 * lecturer, plus the related videos as InvestorsLessonEntity items.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

public class InvestorsLessonCategoryEntity extends AResponse{

    private CategoryInfoBean category_info;
    /**
     * Null when the response omits related_videos.
     */
    private List<InvestorsLessonEntity> related_videos;

    public CategoryInfoBean getCategory_info() {
        return category_info;
    }

    public void setCategory_info(CategoryInfoBean category_info) {
        this.category_info = category_info;
    }

    public List<InvestorsLessonEntity> getRelated_videos() {
        return related_videos;
    }

    public void setRelated_videos(List<InvestorsLessonEntity> related_videos) {
        this.related_videos = related_videos;
    }

    /**
     * Holds the category name and description, the lecturer's name, avatar and description, and a
     * lock flag. Each text field stays null when its key is absent.
     */
    public static class CategoryInfoBean {

        private String lecturer_avatar;
        private String lecturer_desc;
        private String name;
        private String desc;
        private String lecturer_name;
        private boolean is_lock;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLecturer_name() {
            return lecturer_name;
        }

        public void setLecturer_name(String lecturer_name) {
            this.lecturer_name = lecturer_name;
        }

        public String getLecturer_avatar() {
            return lecturer_avatar;
        }

        public void setLecturer_avatar(String lecturer_avatar) {
            this.lecturer_avatar = lecturer_avatar;
        }

        public String getLecturer_desc() {
            return lecturer_desc;
        }

        public void setLecturer_desc(String lecturer_desc) {
            this.lecturer_desc = lecturer_desc;
        }

        /**
         * The doubled is prefix makes the bean property is_lock, which matches the field and the
         * setter setIs_lock. Renaming the getter to isLock would change the property name a
         * bean-based mapper looks for. An absent key leaves the flag false.
         */
        public boolean isIs_lock() {
            return is_lock;
        }

        public void setIs_lock(boolean is_lock) {
            this.is_lock = is_lock;
        }
    }


}
