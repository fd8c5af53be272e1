/*
 * Plain holder for a product's AI page: a name, a content address, two stock lists and a video
 * list, each filled through its setter and read through its getter. All references stay null until
 * set, so callers must check the lists before iterating them.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;
import com.belderix.module.v3.product.ProductAIModule;

import java.util.List;

/**
 * A product's AI advisory page: its web page, stock lists and videos.
 */
public class AdvAiEntity implements ParserEntity {
    private String name;
    private String content_url;
    /**
     * Both stock lists hold items of the same ProductAIModule.StocksBean type.
     */
    private List<ProductAIModule.StocksBean> ai_stocks;
    private List<ProductAIModule.StocksBean> select_stocks;
    private List<VideoBean> video;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContent_url() { return content_url; }
    public void setContent_url(String content_url) { this.content_url = content_url; }
    public List<ProductAIModule.StocksBean> getAi_stocks() { return ai_stocks; }
    public void setAi_stocks(List<ProductAIModule.StocksBean> ai_stocks) { this.ai_stocks = ai_stocks; }
    public List<ProductAIModule.StocksBean> getSelect_stocks() { return select_stocks; }
    public void setSelect_stocks(List<ProductAIModule.StocksBean> select_stocks) { this.select_stocks = select_stocks; }
    public List<VideoBean> getVideo() { return video; }
    public void setVideo(List<VideoBean> video) { this.video = video; }

    /**
     * Unlike the other nested beans in these entities, VideoBean implements ParserEntity itself.
     */
    public static class VideoBean implements ParserEntity {
        private String video_title;
        private String video_url;
        private String video_image;
        /**
         * The publish time is kept as text; nothing here parses it.
         */
        private String video_published_at;

        public String getVideo_title() { return video_title; }
        public void setVideo_title(String video_title) { this.video_title = video_title; }
        public String getVideo_url() { return video_url; }
        public void setVideo_url(String video_url) { this.video_url = video_url; }
        public String getVideo_image() { return video_image; }
        public void setVideo_image(String video_image) { this.video_image = video_image; }
        public String getVideo_published_at() { return video_published_at; }
        public void setVideo_published_at(String video_published_at) { this.video_published_at = video_published_at; }
    }
}
