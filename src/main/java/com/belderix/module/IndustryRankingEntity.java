/*
 * Holds an industry's code, its name and an int count, read and written through accessors.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * An industry ranked by its ten-year growth.
 */
public class IndustryRankingEntity implements ParserEntity {
    private String code;
    private String industry;
    /**
     * count reads 0 when it has not been set.
     */
    private int count;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getIndustry() { return industry; }
    public void setIndustry(String industry) { this.industry = industry; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
