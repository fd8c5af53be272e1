/*
 * A plain bean for one industry entry: a code, a second-level name and its gain, plus a numeric
 * pid that callers can set in a chain.
 */
package com.belderix.module;

public class ChanceRadarEntity {

    private String industryCode;
    private String industry2Name;
    /**
     * The gain is held as text, so no number parsing happens here.
     */
    private String industry2Gain;

    private long pid;
    
    public ChanceRadarEntity() {
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getIndustry2Name() {
        return industry2Name;
    }

    public void setIndustry2Name(String industry2Name) {
        this.industry2Name = industry2Name;
    }

    public String getIndustry2Gain() {
        return industry2Gain;
    }

    public void setIndustry2Gain(String industry2Gain) {
        this.industry2Gain = industry2Gain;
    }

    public long getPid() {
        return pid;
    }

    /**
     * Returns this, so pid can be set inline right after construction.
     */
    public ChanceRadarEntity setPid(long pid) {
        this.pid = pid;
        return this;
    }
}
