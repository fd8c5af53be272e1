/*
 * Plain holder for one live-feed post: identifiers, author name, numeric type codes, text,
 * picture, time and three flags, each reached through a getter and setter with no logic.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * A post in the advisers' live feed.
 */
public class LiveEntityV3 implements ParserEntity {
    /**
     * id and cuid are longs that read 0 when unset, so 0 cannot be told apart from a missing value
     * here.
     */
    private long id;
    private long cuid;
    private String name;
    /**
     * roleType, cType and eventType are raw int codes; no meaning for their values is defined in
     * this class.
     */
    private int roleType;
    private int cType;
    private String desc;
    private int eventType;
    private String illustration;
    /**
     * time is a raw long; no unit conversion happens in this class.
     */
    private long time;
    /**
     * buy, read and top are plain flags that start false until set.
     */
    private boolean buy;
    private boolean read;
    private boolean top;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getCuid() { return cuid; }
    public void setCuid(long cuid) { this.cuid = cuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getRoleType() { return roleType; }
    public void setRoleType(int roleType) { this.roleType = roleType; }
    /**
     * The accessor pair for cType is named getCType and setCType, with a capital C.
     */
    public int getCType() { return cType; }
    public void setCType(int cType) { this.cType = cType; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public int getEventType() { return eventType; }
    public void setEventType(int eventType) { this.eventType = eventType; }
    public String getIllustration() { return illustration; }
    public void setIllustration(String illustration) { this.illustration = illustration; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean isBuy() { return buy; }
    public void setBuy(boolean buy) { this.buy = buy; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
}
