/*
 * Holds a tip screen's data: a timed advertisement (image, link, duration) and a risk notice
 * (title, content), plus the user's risk type as an int code with a description, a second title
 * and a user-type string. The snake_case fields keep underscores in their accessor names too, so
 * the bean property names match them. There is no logic beyond getters and setters.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * Function : 提示
 */
public class RiskTipEntity implements ParserEntity {

    /**
     * An int with no unit given here. It stays 0 when absent.
     */
    private int ad_time;
    private String risk_title;
    private String ad_image;
    private String ad_url;
    /**
     * The int code is stored apart from userRiskTypeDesc. Nothing here keeps the two consistent.
     */
    private int userRiskType;
    private String userRiskTypeDesc;
    private String risk_content;
    private String userRiskTypeSecondTitle;
    /**
     * A String, not an int code like userRiskType.
     */
    private String mainMeUserType;
    public int getAd_time() {
        return ad_time;
    }

    public void setAd_time(int ad_time) {
        this.ad_time = ad_time;
    }

    public String getRisk_title() {
        return risk_title;
    }

    public void setRisk_title(String risk_title) {
        this.risk_title = risk_title;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public int getUserRiskType() {
        return userRiskType;
    }

    public void setUserRiskType(int userRiskType) {
        this.userRiskType = userRiskType;
    }

    /**
     * Setter placed before its getter; the order makes no difference.
     */
    public void setUserRiskTypeDesc(String userRiskTypeDesc) {
        this.userRiskTypeDesc = userRiskTypeDesc;
    }

    public String getUserRiskTypeDesc() {
        return userRiskTypeDesc;
    }

    public String getRisk_content() {
        return risk_content;
    }

    public void setRisk_content(String risk_content) {
        this.risk_content = risk_content;
    }

    public String getUserRiskTypeSecondTitle() {
        return userRiskTypeSecondTitle;
    }

    public void setUserRiskTypeSecondTitle(String userRiskTypeSecondTitle) {
        this.userRiskTypeSecondTitle = userRiskTypeSecondTitle;
    }

    public String getMainMeUserType() {
        return mainMeUserType;
    }

    public void setMainMeUserType(String mainMeUserType) {
        this.mainMeUserType = mainMeUserType;
    }
}
