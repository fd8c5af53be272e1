/*
 * Holds a code, a name and three long counts, with a text helper for vertical labels.
 */
package com.belderix.module;

import android.text.TextUtils;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * Limit-up counts of an industry (or of a kind of stock): count in all, one and two for the
 * two compared groups.
 */
public class LimitUpItemEntity implements ParserEntity {
    private String code;
    private String name;
    private long count;
    private long one;
    private long two;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getCount() { return count; }
    public void setCount(long count) { this.count = count; }
    public long getOne() { return one; }
    public void setOne(long one) { this.one = one; }
    public long getTwo() { return two; }
    public void setTwo(long two) { this.two = two; }

    public LimitUpItemEntity() {
    }

    /**
     * A null count becomes 0, so new LimitUpItemEntity(c, n, null).getCount() is 0. The fields one
     * and two stay 0 in this constructor.
     */
    public LimitUpItemEntity(String code, String name, Long count) {
        this.code = code;
        this.name = name;
        this.count = count == null ? 0 : count;
    }

    /** The name with one character per line, for a label under a narrow bar. */
    public String getNameWithLine() {
        // The lookahead splits before every character except the first, so "ABC" splits into "A",
        // "B" and "C", which are then joined with newlines. A null name gives an empty string, and
        // an empty name also yields an empty string.
        return name == null ? "" : TextUtils.join("\n", name.split("(?!^)"));
    }
}
