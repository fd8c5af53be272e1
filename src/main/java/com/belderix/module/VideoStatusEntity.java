/*
 * Data holder built on AResponse for a course's viewing state, with no logic: two flags, a state
 * text and four id or link strings.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

/**
 * Whether a course may be watched, its state text (预告/直播中/回放) and the live-service ids.
 */
public class VideoStatusEntity extends AResponse {
    /**
     * free and watchable are separate flags that both default to false, so an omitted value reads
     * as not free and not watchable.
     */
    private boolean free;
    private boolean watchable;
    private String statusText;
    private String vid;
    private String pass;
    private String watchId;
    private String url;

    public boolean isFree() { return free; }
    public void setFree(boolean free) { this.free = free; }
    public boolean isWatchable() { return watchable; }
    public void setWatchable(boolean watchable) { this.watchable = watchable; }
    public String isStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getPass() { return pass; }
    public void setPass(String pass) { this.pass = pass; }
    public String getWatchId() { return watchId; }
    public void setWatchId(String watchId) { this.watchId = watchId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
