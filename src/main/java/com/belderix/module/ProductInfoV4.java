/*
 * Carries product display settings: several boolean switches that turn screens on or off, a
 * strategy URL, two phone numbers, an id, a name and a recorded-video block. It extends AResponse
 * and implements Serializable. The accessor names do not follow one pattern, so the bean property
 * name that a mapper derives differs from flag to flag. That matters whenever a JSON key or a
 * setter is renamed.
 */
package com.belderix.module;

import com.alibaba.fastjson.annotation.JSONField;
import com.belderix.net.module.AResponse;

import java.io.Serializable;

/**
 * Under Java serialization every non-transient field must be serializable, so a non-null vedioInfo
 * needs VideoInfo to be Serializable as well.
 */
public class ProductInfoV4 extends AResponse implements Serializable {

    private long pid;
    private boolean isDisplayStudio;
    private boolean isDisplayPool;
    private boolean isDisplayRadar;
    private boolean isDisplayMessage;
    /**
     * The annotation binds this field to the JSON key "isProductVedio", which differs from the
     * field's own spelling.
     */
    @JSONField(name = "isProductVedio")
    private boolean isProductVideo;
    private boolean isDisplayMaster;
    private String strategyUrl;
    private String telService;
    private String telComplaint;
    private boolean showLimitUp;
    private boolean subIndustry;
    //录播
    private VideoInfo vedioInfo;
    private String name;

    /**
     * The setter setDisplayStudio gives the property name "displayStudio" without the is prefix,
     * unlike the pool, radar and message flags below.
     */
    public boolean isDisplayStudio() {
        return isDisplayStudio;
    }

    public void setDisplayStudio(boolean displayStudio) {
        isDisplayStudio = displayStudio;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowLimitUp() {
        return showLimitUp;
    }

    public void setShowLimitUp(boolean showLimitUp) {
        this.showLimitUp = showLimitUp;
    }


    /**
     * The isIs getters pair with setIs setters, so these properties keep the "is" prefix in their
     * bean names.
     */
    public boolean isIsDisplayPool() {
        return isDisplayPool;
    }

    public void setIsDisplayPool(boolean isDisplayPool) {
        this.isDisplayPool = isDisplayPool;
    }

    public boolean isIsDisplayRadar() {
        return isDisplayRadar;
    }

    public void setIsDisplayRadar(boolean isDisplayRadar) {
        this.isDisplayRadar = isDisplayRadar;
    }

    public boolean isIsDisplayMessage() {
        return isDisplayMessage;
    }

    public void setIsDisplayMessage(boolean isDisplayMessage) {
        this.isDisplayMessage = isDisplayMessage;
    }

    public String getStrategyUrl() {
        return strategyUrl;
    }

    public void setStrategyUrl(String strategyUrl) {
        this.strategyUrl = strategyUrl;
    }

    public String getTelService() {
        return telService;
    }

    public void setTelService(String telService) {
        this.telService = telService;
    }

    public String getTelComplaint() {
        return telComplaint;
    }

    public void setTelComplaint(String telComplaint) {
        this.telComplaint = telComplaint;
    }

    public boolean isSubIndustry() {
        return subIndustry;
    }

    public void setSubIndustry(boolean subIndustry) {
        this.subIndustry = subIndustry;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    /**
     * The getter is isIsProductVideo but the setter is setProductVideo, so the two derive
     * different property names. The field-level JSONField is what fixes the key.
     */
    public boolean isIsProductVideo() {
        return isProductVideo;
    }

    public void setProductVideo(boolean productVideo) {
        isProductVideo = productVideo;
    }

    public VideoInfo getVedioInfo() {
        return vedioInfo;
    }

    public void setVedioInfo(VideoInfo vedioInfo) {
        this.vedioInfo = vedioInfo;
    }

    public boolean isIsDisplayMaster() {
        return isDisplayMaster;
    }

    /**
     * Same pattern as setDisplayStudio: the getter isIsDisplayMaster and this setter derive
     * different property names.
     */
    public void setDisplayMaster(boolean displayMaster) {
        isDisplayMaster = displayMaster;
    }
}
