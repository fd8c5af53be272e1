/*
 * Holds a quote header: code, name, current price with change and change rate as doubles, a long
 * time, the suspend text, the SR text and a BaseDataBean with the day's open, high, low, last,
 * volumes, values and counts. Prices are doubles while turnover is text, so formatting code
 * handles both kinds. All accessors are plain, and primitive fields read 0 until set.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * The quote header of a stock or index. SR holds support/resistance levels joined by commas;
 * suspend is not empty while trading is suspended.
 */
public class StockBaseEntity implements ParserEntity {
    private String code;
    private String name;
    /**
     * cur, change and changeRate are kept independently; nothing here derives change from cur and
     * last, each is stored as given.
     */
    private double cur;
    private double change;
    private double changeRate;
    private long time;
    /**
     * suspend is a string that is null when unset, so a caller testing for suspension must treat
     * null and empty alike.
     */
    private String suspend;
    /**
     * SR is one comma-joined string; splitting "9.8,10.2,10.6" on commas gives three levels, each
     * still needing a numeric parse.
     */
    private String SR;
    private BaseDataBean baseData;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public double getCur() { return cur; }
    public void setCur(double cur) { this.cur = cur; }
    public double getChange() { return change; }
    public void setChange(double change) { this.change = change; }
    public double getChangeRate() { return changeRate; }
    public void setChangeRate(double changeRate) { this.changeRate = changeRate; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getSuspend() { return suspend; }
    public void setSuspend(String suspend) { this.suspend = suspend; }
    public String getSR() { return SR; }
    public void setSR(String SR) { this.SR = SR; }
    public BaseDataBean getBaseData() { return baseData; }
    public void setBaseData(BaseDataBean baseData) { this.baseData = baseData; }

    /**
     * up, down and even count rising, falling and flat stocks of an index.
     */
    public static class BaseDataBean {
        private double open;
        private double high;
        private double low;
        private double last;
        /**
         * volume, amount, totalValue and cirValue are longs, so they hold large totals without int
         * overflow; no unit is fixed here.
         */
        private long volume;
        private long amount;
        /**
         * turnover is text while the neighbouring figures are numbers.
         */
        private String turnover;
        /**
         * peRatio is a double and may be negative or 0; nothing here checks it.
         */
        private double peRatio;
        private long totalValue;
        private long cirValue;
        /**
         * up, down and even are separate ints; their sum is not checked against any total.
         */
        private int up;
        private int down;
        private int even;

        public double getOpen() { return open; }
        public void setOpen(double open) { this.open = open; }
        public double getHigh() { return high; }
        public void setHigh(double high) { this.high = high; }
        public double getLow() { return low; }
        public void setLow(double low) { this.low = low; }
        public double getLast() { return last; }
        public void setLast(double last) { this.last = last; }
        public long getVolume() { return volume; }
        public void setVolume(long volume) { this.volume = volume; }
        public long getAmount() { return amount; }
        public void setAmount(long amount) { this.amount = amount; }
        public String getTurnover() { return turnover; }
        public void setTurnover(String turnover) { this.turnover = turnover; }
        public double getPeRatio() { return peRatio; }
        public void setPeRatio(double peRatio) { this.peRatio = peRatio; }
        public long getTotalValue() { return totalValue; }
        public void setTotalValue(long totalValue) { this.totalValue = totalValue; }
        public long getCirValue() { return cirValue; }
        public void setCirValue(long cirValue) { this.cirValue = cirValue; }
        public int getUp() { return up; }
        public void setUp(int up) { this.up = up; }
        public int getDown() { return down; }
        public void setDown(int down) { this.down = down; }
        public int getEven() { return even; }
        public void setEven(int even) { this.even = even; }
    }
}
