/*
 * Groups a master URL with two lists of image and protocol pairs, one for carousels and one for
 * data modules. It extends AResponse and adds no logic of its own.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

/**
 * Function : 策略详情 资料中心
 */
public class ProductDataEntity extends AResponse {

    /**
     * The snake_case names also appear in the getters and setters, so the bean property names keep
     * the underscores.
     */
    private String master_url;
    /**
     * carousels and data_modules share the element type DataItemEntity. Either may be null when
     * absent.
     */
    private List<DataItemEntity> carousels;
    private List<DataItemEntity> data_modules;

    public String getMaster_url() {
        return master_url;
    }

    public void setMaster_url(String master_url) {
        this.master_url = master_url;
    }

    public List<DataItemEntity> getCarousels() {
        return carousels;
    }

    public void setCarousels(List<DataItemEntity> carousels) {
        this.carousels = carousels;
    }

    public List<DataItemEntity> getData_modules() {
        return data_modules;
    }

    public void setData_modules(List<DataItemEntity> data_modules) {
        this.data_modules = data_modules;
    }

    /**
     * A pair of Strings, image and protocol, with no check that either is set.
     */
    public static class DataItemEntity {
        private String image;
        private String protocol;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }
    }
}
