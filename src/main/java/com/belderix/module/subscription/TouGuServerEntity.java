/*
 * Serializable data holder for one paid service of an adviser, with one getter/setter pair per
 * field and no logic.
 */
package com.belderix.module.subscription;

import java.io.Serializable;

/**
 * An adviser's paid service.
 */
public class TouGuServerEntity implements Serializable {
    private long uid;
    private long productId;
    private long expireId;
    private String serverName;
    private String serverDesc;
    /**
     * duration is text, unlike the numeric ids and amount.
     */
    private String duration;
    /**
     * amount is a whole long, not text or a decimal, and defaults to 0; this class sets no unit
     * for it.
     */
    private long amount;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getProductId() { return productId; }
    public void setProductId(long productId) { this.productId = productId; }
    public long getExpireId() { return expireId; }
    public void setExpireId(long expireId) { this.expireId = expireId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getServerDesc() { return serverDesc; }
    public void setServerDesc(String serverDesc) { this.serverDesc = serverDesc; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public long getAmount() { return amount; }
    public void setAmount(long amount) { this.amount = amount; }
}
