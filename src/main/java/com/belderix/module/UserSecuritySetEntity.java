/*
 * Serializable data holder with one getter/setter pair per field and no logic.
 */
package com.belderix.module;

import java.io.Serializable;

/**
 * The subscriber's contact data and risk test for an adviser's service.
 */
public class UserSecuritySetEntity implements Serializable {
    private String name;
    private String mobile;
    /**
     * showTest defaults to false, and testUrl is kept whatever its value; nothing here links the
     * two.
     */
    private boolean showTest;
    private String testUrl;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public boolean isShowTest() { return showTest; }
    public void setShowTest(boolean showTest) { this.showTest = showTest; }
    public String getTestUrl() { return testUrl; }
    public void setTestUrl(String testUrl) { this.testUrl = testUrl; }
}
