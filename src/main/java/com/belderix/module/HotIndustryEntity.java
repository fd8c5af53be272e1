/*
 * Response bean for a hot-industry digest: one articles object and an image URL. The articles
 * object holds a publish code, a gains label, a title, news body items and industry gain items.
 * Nested values land in ArticlesBean, whose two lists reuse HotIndustryItemEntity and
 * StockPoolItemEntity for their rows.
 */
package com.belderix.module;

import com.alibaba.fastjson.annotation.JSONField;
import com.belderix.net.module.AResponse;

import java.util.List;

public class HotIndustryEntity extends AResponse {

    /**
     * artices : {"publishCode":"10","gains":"10个概念","publishName":"06月24日异动行情及原因解析","newsBodies":[{"publishCodes":"06月24日异动行情及原因解析","publishType":"动因解读","newsContent":"06月24日异动行情及原因解析","newsTitle":""}],"symbolDcVos":[{"industryName":"互联网","industryGain":"4.25"}]}
     */

    @JSONField(name = "artices")
    private ArticlesBean articles;
    private String img_url;

    /**
     * The field is filled from the key spelled artices through the JSONField annotation. The
     * annotation, not the Java name, decides which key is read, so keep its spelling as the
     * response sends it.
     */
    public ArticlesBean getArticles() {
        return articles;
    }

    public void setArticles(ArticlesBean articles) {
        this.articles = articles;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public static class ArticlesBean{
        /**
         * publishCode : 10
         * gains : 10个概念
         * publishName : 06月24日异动行情及原因解析
         * newsBodies : [{"publishCodes":"06月24日异动行情及原因解析","publishType":"动因解读","newsContent":"06月24日异动行情及原因解析","newsTitle":""}]
         * symbolDcVos : [{"industryName":"互联网","industryGain":"4.25"}]
         */

        private String publishCode;
        /**
         * A display label rather than a number, as in the sample, so it is kept as text.
         */
        private String gains;
        private String publishName;
        private List<HotIndustryItemEntity> newsBodies;
        /**
         * Sample rows carry industryName and industryGain, which are read into
         * StockPoolItemEntity; the gain stays a string.
         */
        private List<StockPoolItemEntity> symbolDcVos;

        public String getPublishCode() {
            return publishCode;
        }

        public void setPublishCode(String publishCode) {
            this.publishCode = publishCode;
        }

        public String getPublishName() {
            return publishName;
        }

        public void setPublishName(String publishName) {
            this.publishName = publishName;
        }

        public String getGains() {
            return gains;
        }

        public void setGains(String gains) {
            this.gains = gains;
        }

        public List<HotIndustryItemEntity> getNewsBodies() {
            return newsBodies;
        }

        public void setNewsBodies(List<HotIndustryItemEntity> newsBodies) {
            this.newsBodies = newsBodies;
        }

        public List<StockPoolItemEntity> getSymbolDcVos() {
            return symbolDcVos;
        }

        public void setSymbolDcVos(List<StockPoolItemEntity> symbolDcVos) {
            this.symbolDcVos = symbolDcVos;
        }
    }
}
