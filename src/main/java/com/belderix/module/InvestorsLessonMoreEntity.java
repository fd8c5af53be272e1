/*
 * Holds a page string and a list of lessons.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

/**
 * A page of lessons of one catalog; page asks for the next page.
 */
public class InvestorsLessonMoreEntity implements ParserEntity {
    private String page;
    private List<VideosBean> videos;

    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
    public List<VideosBean> getVideos() { return videos; }
    public void setVideos(List<VideosBean> videos) { this.videos = videos; }

    /**
     * Adds nothing to InvestorsLessonEntity, so each item can be passed wherever that type is
     * expected.
     */
    public static class VideosBean extends InvestorsLessonEntity {
    }
}
