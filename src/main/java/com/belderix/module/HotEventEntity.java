/*
 * Holds one event: an id, title, content, time, overall gains, publisher code and name, plus the
 * list of stocks it names.
 */
package com.belderix.module;

import java.util.List;

/**
 * A hot market event with the stocks it concerns.
 */
public class HotEventEntity {
    /**
     * pid is a long id and reads 0 when it has not been set.
     */
    private long pid;
    private String title;
    private String content;
    private String time;
    /**
     * gains, like time, is kept as text, so sorting or colouring by it needs parsing first.
     */
    private String gains;
    private String publishCode;
    private String publishName;
    /**
     * Despite its name, codes holds whole StockBean items, not bare code strings.
     */
    private List<StockBean> codes;

    public long getPid() { return pid; }
    public void setPid(long pid) { this.pid = pid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getGains() { return gains; }
    public void setGains(String gains) { this.gains = gains; }
    public String getPublishCode() { return publishCode; }
    public void setPublishCode(String publishCode) { this.publishCode = publishCode; }
    public String getPublishName() { return publishName; }
    public void setPublishName(String publishName) { this.publishName = publishName; }
    public List<StockBean> getCodes() { return codes; }
    public void setCodes(List<StockBean> codes) { this.codes = codes; }

    /**
     * Each StockBean carries its own gains, separate from the event's gains field.
     */
    public static class StockBean {
        private String code;
        private String name;
        private String gains;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getGains() { return gains; }
        public void setGains(String gains) { this.gains = gains; }
    }
}
