/*
 * Response model for a page of topic content: two display flags, carousel, category and course
 * lists, one live course and a lecturer list. The nested types carry the rows. CarouselBean holds
 * carousel entries, Lecture holds lecturers, and TPItemEntity holds categories, courses and
 * recommendations; TopicListEntity reuses TPItemEntity too. Fields follow the JSON keys in
 * snake_case, with JSONField annotations only where an item's Java name differs. Lecture and
 * TPItemEntity both implement Serializable, so an item and its lecturer serialize as one object
 * graph.
 */
package com.belderix.module;

import com.alibaba.fastjson.annotation.JSONField;
import com.belderix.net.module.AResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TPEntity extends AResponse {

    /**
     * 是否显示直播按钮
     */
    private boolean live_show;
    /**
     * 不为空时 ，显示课库按钮
     */
    private boolean topic_all_show;
    /**
     * carousel :  轮播
     * categories ：所有类别
     * live_course ：直播
     * re_category ：推荐类别
     * re_course:   推荐课程
     * re_lecturer ： 首播老师
     * recommend :  订阅话题
     */

    private List<CarouselBean> carousel;
    /**
     * Declared as ArrayList rather than List, so setCategories accepts only an ArrayList and
     * callers get ArrayList methods without a cast.
     */
    private ArrayList<TPItemEntity> categories;
    /**
     * A single item rather than a list; null when the response has no live_course key.
     */
    private TPItemEntity live_course;
    private List<TPItemEntity> re_category;
    private List<TPItemEntity> re_course;
    /**
     * Holds Lecture objects, not TPItemEntity, so each lecturer carries only avatar_url, name, id
     * and intro.
     */
    private List<Lecture> re_lecturer;
    private List<TPItemEntity> recommend;

    public boolean isLive_show() {
        return live_show;
    }

    public void setLive_show(boolean live_show) {
        this.live_show = live_show;
    }

    public boolean isTopic_all_show() {
        return topic_all_show;
    }

    public void setTopic_all_show(boolean topic_all_show) {
        this.topic_all_show = topic_all_show;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<CarouselBean> carousel) {
        this.carousel = carousel;
    }


    public ArrayList<TPItemEntity> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<TPItemEntity> categories) {
        this.categories = categories;
    }

    public List<TPItemEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<TPItemEntity> recommend) {
        this.recommend = recommend;
    }

    public List<TPItemEntity> getRe_category() {
        return re_category;
    }

    public void setRe_category(List<TPItemEntity> re_category) {
        this.re_category = re_category;
    }

    public List<TPItemEntity> getRe_course() {
        return re_course;
    }

    public void setRe_course(List<TPItemEntity> re_course) {
        this.re_course = re_course;
    }

    public List<Lecture> getRe_lecturer() {
        return re_lecturer;
    }

    public void setRe_lecturer(List<Lecture> re_lecturer) {
        this.re_lecturer = re_lecturer;
    }

    public TPItemEntity getLive_course() {
        return live_course;
    }

    public void setLive_course(TPItemEntity live_course) {
        this.live_course = live_course;
    }



    /**
     * One carousel slide with protocol, url and image_url strings, all stored exactly as given.
     */
    public static class CarouselBean {

        private String protocol;
        private String url;
        private String image_url;

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }






    /**
     * Lecturer entry whose fields are all Strings, so it serializes as is and can sit inside a
     * Serializable TPItemEntity.
     */
    public static class Lecture implements Serializable {

        private String avatar_url;
        private String name;
        private String id;
        private String intro;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }


    /**
     * Shared row type for categories, courses and recommendations. Every field is a String, a
     * primitive or a Lecture, so Java serialization covers the whole item, lecturer included.
     */
    public static class TPItemEntity  implements Serializable {

        private String id;
        private int line_count;
        private String lecturer_name;
        /**
         * start_at, end_at, end_time and time are separate longs; this class enforces no unit and
         * no ordering among them.
         */
        private long end_time;
        private long start_at;
        /**
         * fastjson maps the key is_living here, while the accessors are isLiving and setLiving; a
         * missing key leaves it false.
         */
        @JSONField(name = "is_living")
        private boolean isLiving;
        private String duration;
        private String name;
        private String stint;
        /**
         * The JSONField annotations map the snake_case keys channel_count and courses_count
         * to these camelCase fields.
         */
        @JSONField(name = "channel_count")
        private int channelCount;
        @JSONField(name = "courses_count")
        private int coursesCount;
        private long end_at;
        private boolean subscribed;
        /**
         * Public and also behind accessors, so a direct write and setStatus_text change the same
         * value.
         */
        public String status_text;

        /**
         * Nested lecturer object; null when the JSON has no lecturer key.
         */
        private Lecture lecturer;
        private long time;

        /**
         * fastjson fills this from either the image_url key or the list_image_url key, and
         * serialization writes it back as image_url.
         */
        @JSONField(name = "image_url", alternateNames = "list_image_url")
        private String imageUrl;


        /**
         * Prints every field. The lecturer goes through Lecture's inherited Object toString, so it
         * shows a class name and hash rather than the lecturer's values.
         */
        @Override
        public String toString() {
            return "TPItemEntity{" +
                    "id='" + id + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", stint='" + stint + '\'' +
                    ", channelCount=" + channelCount +
                    ", coursesCount=" + coursesCount +
                    ", time=" + time +
                    ", isLiving=" + isLiving +
                    ", name='" + name + '\'' +
                    ", start_at=" + start_at +
                    ", end_at=" + end_at +
                    ", status_text='" + status_text + '\'' +
                    ", subscribed=" + subscribed +
                    ", lecturer=" + lecturer +
                    ", show_image_url='" + show_image_url + '\'' +
                    ", lecturer_name='" + lecturer_name + '\'' +
                    ", end_time=" + end_time +
                    ", line_count=" + line_count +
                    ", duration='" + duration + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getStint() {
            return stint;
        }

        public void setStint(String stint) {
            this.stint = stint;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public void setChannelCount(int channelCount) {
            this.channelCount = channelCount;
        }

        public int getCoursesCount() {
            return coursesCount;
        }

        public void setCoursesCount(int coursesCount) {
            this.coursesCount = coursesCount;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public boolean isLiving() {
            return isLiving;
        }

        public void setLiving(boolean living) {
            isLiving = living;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getStart_at() {
            return start_at;
        }

        public void setStart_at(long start_at) {
            this.start_at = start_at;
        }

        public long getEnd_at() {
            return end_at;
        }

        public void setEnd_at(long end_at) {
            this.end_at = end_at;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
        }

        public Lecture getLecturer() {
            return lecturer;
        }

        public void setLecturer(Lecture lecturer) {
            this.lecturer = lecturer;
        }
        /**
         * Independent of imageUrl: nothing in this class copies one into the other, so each must
         * be set on its own.
         */
        private String show_image_url;



        public String getShow_image_url() {
            return show_image_url;
        }

        public void setShow_image_url(String show_image_url) {
            this.show_image_url = show_image_url;
        }

        public String getLecturer_name() {
            return lecturer_name;
        }

        public void setLecturer_name(String lecturer_name) {
            this.lecturer_name = lecturer_name;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }


        public int getLine_count() {
            return line_count;
        }

        public void setLine_count(int line_count) {
            this.line_count = line_count;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }


    }

}
