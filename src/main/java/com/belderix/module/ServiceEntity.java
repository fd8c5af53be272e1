/*
 * Holds a customer service record: an int code, product name and int price, service state, cycle,
 * unit and remaining time, a servicing-image string, a flag for whether service content exists, a
 * free-day count, and two document URLs. Every field is reached only through a getter and setter
 * pair, with no validation, defaults beyond Java's, or derived values.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * 客户服务的详情
 */
public class ServiceEntity implements ParserEntity {
    /**
     * An int code with no mapping defined in this class.
     */
    private int code;
    /**
     * 产品信息
     */
    private String productName;
    /**
     * An int, so a fractional price cannot be stored here.
     */
    private int price;
    /**
     * 服务信息
     */
    // 服务状态图
    private String servicingImage;
    // 特殊的 元/年
    private String serviceUnit;
    // 服务时限
    private String serviceCycle;
    // 服务状态
    private String serviceState;
    // 是否存在服务内容
    private boolean hasProduct;
    // 服务免费时间
    private int freeDays;
    // 服务剩余
    private String serviceLeft;

    //contractUrl约定
    private String contractUrl;
    /**
     * Read and set alongside contractUrl. Both stay null when absent.
     */
    private String riskTipUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getServiceUnit() {
        return serviceUnit;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public String getServiceCycle() {
        return serviceCycle;
    }

    public void setServiceCycle(String serviceCycle) {
        this.serviceCycle = serviceCycle;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public int getFreeDays() {
        return freeDays;
    }

    public void setFreeDays(int freeDays) {
        this.freeDays = freeDays;
    }

    public String getServiceLeft() {
        return serviceLeft;
    }

    public void setServiceLeft(String serviceLeft) {
        this.serviceLeft = serviceLeft;
    }

    /**
     * The getter name isHasProduct pairs with setHasProduct, so the bean property is "hasProduct".
     */
    public boolean isHasProduct() {
        return hasProduct;
    }

    public void setHasProduct(boolean hasProduct) {
        this.hasProduct = hasProduct;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getRiskTipUrl() {
        return riskTipUrl;
    }

    public void setRiskTipUrl(String riskTipUrl) {
        this.riskTipUrl = riskTipUrl;
    }

    /**
     * Declared last among the accessors, although its field comes before serviceUnit. Order has no
     * effect.
     */
    public String getServicingImage() {
        return servicingImage;
    }

    public void setServicingImage(String servicingImage) {
        this.servicingImage = servicingImage;
    }
}
