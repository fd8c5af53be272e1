/*
 * Data holder for one paid product and the user's access to it, with no logic. The three flags
 * default to false, so missing data reads as not bought, with no buy entry and no test shown.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * A paid product with the user's access to it (isBuy) and its entry switches.
 */
public class ProductInfo implements ParserEntity {
    private long id;
    private long uid;
    private String image;
    private boolean isBuy;
    private boolean buyEntry;
    private boolean showTest;
    /**
     * testUrl is kept whether or not showTest is set.
     */
    private String testUrl;
    /**
     * telService is kept as text, not parsed as a number.
     */
    private String telService;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public boolean isIsBuy() { return isBuy; }
    public void setIsBuy(boolean isBuy) { this.isBuy = isBuy; }
    public boolean isBuyEntry() { return buyEntry; }
    public void setBuyEntry(boolean buyEntry) { this.buyEntry = buyEntry; }
    public boolean isShowTest() { return showTest; }
    public void setShowTest(boolean showTest) { this.showTest = showTest; }
    public String getTestUrl() { return testUrl; }
    public void setTestUrl(String testUrl) { this.testUrl = testUrl; }
    public String getTelService() { return telService; }
    public void setTelService(String telService) { this.telService = telService; }
}
