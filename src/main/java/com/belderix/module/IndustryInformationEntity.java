/*
 * Adds to the AResponse base a list of DataBean items, each with a title, an address and a
 * creation time.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

/**
 * News of one industry.
 */
public class IndustryInformationEntity extends AResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String title;
        private String url;
        /**
         * created_at is kept as text, unlike the long times held by other entities here.
         */
        private String created_at;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
    }
}
