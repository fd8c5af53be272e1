/*
 * Serializable data holder implementing ParserEntity for one product, identified by pid, with
 * contact numbers, a name, two URL strings and a set of boolean flags. Each field has a plain
 * getter and setter with no logic, and no setter reads or changes another field. Booleans default
 * to false, pid to 0 and strings to null until set. Being Serializable, an instance can be written
 * through Java serialization, so adding, removing or renaming fields changes that form.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

import java.io.Serializable;

public class ProductInfo implements ParserEntity, Serializable {

    private boolean advAi;
    private String telService;
    private String name;
    private String telComplaint;
    private boolean depth;
    private boolean industrySelected;
    /**
     * The underscored name carries into its accessors, isIs_display_message and
     * setIs_display_message, which sit last in the class.
     */
    private boolean is_display_message;
    private boolean industryEntry;
    private boolean eventSelected;
    private boolean eventEntry;
    private boolean subIndustry;
    /**
     * An unset pid reads as 0, and callers cannot tell that apart from a real id of 0.
     */
    private long pid;
    private boolean showLimitUp;
    /**
     * aiUrl1 and aiUrl2 are stored exactly as given, with no check that they hold a URL.
     */
    private String aiUrl1;
    private String aiUrl2;

    public boolean isAdvAi() {
        return advAi;
    }

    public void setAdvAi(boolean advAi) {
        this.advAi = advAi;
    }

    public String getTelService() {
        return telService;
    }

    public void setTelService(String telService) {
        this.telService = telService;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelComplaint() {
        return telComplaint;
    }

    public void setTelComplaint(String telComplaint) {
        this.telComplaint = telComplaint;
    }

    public boolean isDepth() {
        return depth;
    }

    public void setDepth(boolean depth) {
        this.depth = depth;
    }

    public boolean isIndustrySelected() {
        return industrySelected;
    }

    public void setIndustrySelected(boolean industrySelected) {
        this.industrySelected = industrySelected;
    }

    public boolean isIndustryEntry() {
        return industryEntry;
    }

    public void setIndustryEntry(boolean industryEntry) {
        this.industryEntry = industryEntry;
    }

    public boolean isEventSelected() {
        return eventSelected;
    }

    public void setEventSelected(boolean eventSelected) {
        this.eventSelected = eventSelected;
    }

    public boolean isEventEntry() {
        return eventEntry;
    }

    public void setEventEntry(boolean eventEntry) {
        this.eventEntry = eventEntry;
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

    public boolean isShowLimitUp() {
        return showLimitUp;
    }

    public void setShowLimitUp(boolean showLimitUp) {
        this.showLimitUp = showLimitUp;
    }

    public String getAiUrl1() {
        return aiUrl1;
    }

    public void setAiUrl1(String aiUrl1) {
        this.aiUrl1 = aiUrl1;
    }

    public String getAiUrl2() {
        return aiUrl2;
    }

    public void setAiUrl2(String aiUrl2) {
        this.aiUrl2 = aiUrl2;
    }

    /**
     * The boolean accessor is built as "is" plus the field name, which is why Is appears twice.
     */
    public boolean isIs_display_message() {
        return is_display_message;
    }

    public void setIs_display_message(boolean is_display_message) {
        this.is_display_message = is_display_message;
    }
}
