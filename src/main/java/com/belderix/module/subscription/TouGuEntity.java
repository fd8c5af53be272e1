/*
 * Bundles the parts of one consultant response: the consultant's User record, service details, raw
 * subscription settings, the user's security settings, a price-visibility switch, two protocol
 * images with their signed forms, and two raw point objects. Expire, p1points and p2points stay
 * untyped fastjson JSONObjects, so whoever reads them decides which keys to look up. All values
 * pass through setters and getters unchanged. For Java serialization to succeed, User,
 * TouGuServerEntity and UserSecuritySetEntity must be Serializable too.
 */
package com.belderix.module.subscription;

import com.alibaba.fastjson.JSONObject;
import com.belderix.base.netapi.entity.ParserEntity;
import com.belderix.module.User;
import com.belderix.module.UserSecuritySetEntity;

import java.io.Serializable;

public class TouGuEntity implements ParserEntity, Serializable {
    private User ConsultantUser; //投顾用户信息
    private TouGuServerEntity Server; // 咨询服务信息
    /**
     * Getter and setter hand over this same JSONObject, so edits made through the returned object
     * change this entity's data.
     */
    private JSONObject Expire;//专家订阅设置（专家有赠送）
    private UserSecuritySetEntity UserSecuritySet;//用户服务安全设置
    /**
     * Reads false when the response leaves it out.
     */
    private boolean showPrice;//是否显示专家订阅设置价格
    private String protocolImg1;//协议1
    private String protocolImg2;//协议2
    private String signedProtocolImg1;//用户id+协议1签名后的图片(和界面上的内容一致)
    private String signedProtocolImg2;//用户id+协议2签名后的图片(和界面上的内容一致)

    /**
     * Null when absent, so callers check it before reading point keys.
     */
    private JSONObject p1points;//辅助用来提取p1定点信息

    private JSONObject p2points;//用来提取p2定点信息

    public User getConsultantUser() {
        return ConsultantUser;
    }

    /**
     * The field name starts with a capital letter, so the lowercase parameter does not shadow it
     * and no this. is needed.
     */
    public void setConsultantUser(User consultantUser) {
        ConsultantUser = consultantUser;
    }

    public TouGuServerEntity getServer() {
        return Server;
    }

    public void setServer(TouGuServerEntity server) {
        Server = server;
    }

    public JSONObject getExpire() {
        return Expire;
    }

    public void setExpire(JSONObject expire) {
        Expire = expire;
    }

    public UserSecuritySetEntity getUserSecuritySet() {
        return UserSecuritySet;
    }

    public void setUserSecuritySet(UserSecuritySetEntity userSecuritySet) {
        UserSecuritySet = userSecuritySet;
    }

    public String getProtocolImg1() {
        return protocolImg1;
    }

    public void setProtocolImg1(String protocolImg1) {
        this.protocolImg1 = protocolImg1;
    }

    public String getProtocolImg2() {
        return protocolImg2;
    }

    public void setProtocolImg2(String protocolImg2) {
        this.protocolImg2 = protocolImg2;
    }

    public JSONObject getP1points() {
        return p1points;
    }

    public void setP1points(JSONObject p1points) {
        this.p1points = p1points;
    }

    public JSONObject getP2points() {
        return p2points;
    }

    public void setP2points(JSONObject p2points) {
        this.p2points = p2points;
    }

    public String getSignedProtocolImg1() {
        return signedProtocolImg1;
    }

    public void setSignedProtocolImg1(String signedProtocolImg1) {
        this.signedProtocolImg1 = signedProtocolImg1;
    }

    public String getSignedProtocolImg2() {
        return signedProtocolImg2;
    }

    public void setSignedProtocolImg2(String signedProtocolImg2) {
        this.signedProtocolImg2 = signedProtocolImg2;
    }

    /**
     * Named with the is prefix that boolean getters use, so the bean property is showPrice.
     */
    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }
}
