/*
 * Adds to the AResponse base one VideoInfoBean, with a title, summary, time and cc_v_id, plus a
 * list of related lessons.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

/**
 * One lesson's video and the lessons related to it.
 */
public class InvestorsLessonVideoEntity extends AResponse {
    private VideoInfoBean video_info;
    /**
     * The related lessons use the base InvestorsLessonEntity type, so they are the same
     * Serializable items used by the lesson lists.
     */
    private List<InvestorsLessonEntity> related_videos;

    public VideoInfoBean getVideo_info() { return video_info; }
    public void setVideo_info(VideoInfoBean video_info) { this.video_info = video_info; }
    public List<InvestorsLessonEntity> getRelated_videos() { return related_videos; }
    public void setRelated_videos(List<InvestorsLessonEntity> related_videos) { this.related_videos = related_videos; }

    public static class VideoInfoBean {
        private String title;
        private String summary;
        /**
         * time is a long and cc_v_id a String; they stay at their defaults, 0 and null, until set.
         */
        private long time;
        private String cc_v_id;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
        public String getCc_v_id() { return cc_v_id; }
        public void setCc_v_id(String cc_v_id) { this.cc_v_id = cc_v_id; }
    }
}
