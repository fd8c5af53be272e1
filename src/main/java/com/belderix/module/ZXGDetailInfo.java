/*
 * Keeps one stock's quote snapshot as plain fields that are filled only through setters and read
 * back unchanged through getters, for use as a ParserEntity. No value is derived or checked here,
 * so unset numbers read as 0 and unset strings as null. Callers get exactly what the source
 * supplied, with no rounding or consistency between related fields such as the two change values.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

/**
 * 自选股详情基本信息，包括当天价格、涨幅、成交量等总括信息
 */
public class ZXGDetailInfo implements ParserEntity {
    //当前交易日的状态
    private int status;
    //开盘价
    private double openPrice;
    //昨收
    private double prevPrice;
    //现价
    private double nowPrice;
    //涨幅
    private double riseRatio;
    //涨跌价
    private double risePrice;
    //成交量
    private int vol;
    //成交额
    private double amount;
    //最高价
    private double maxPrice;
    //最低价
    private double minPrice;
    //股票代码
    private String code;
    //股票名称
    private String name;
    //数据同步日期
    private String date;
    //专区预估当日低位值
    private double zqylwPrice;
    //当前预估当日低位值
    private double dqylwPrice;
    //当前当日支撑位值
    private double dqzcwPrice;
    //专区当日支撑位值
    private double zqzcwPrice;
    //评价语
    private String evaluateContent;

    /**
     * Stored as passed, with no trimming or format check.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any int is accepted, and the class gives its values no meaning of its own; it reads 0 until
     * set.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void setPrevPrice(double prevPrice) {
        this.prevPrice = prevPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    /**
     * Nothing here derives the ratio or the price change from nowPrice and prevPrice, so each
     * holds whatever its setter received and they match only if the source sent matching values.
     */
    public void setRiseRatio(double riseRatio) {
        this.riseRatio = riseRatio;
    }

    public void setRisePrice(double risePrice) {
        this.risePrice = risePrice;
    }

    /**
     * Volume is an int, so it holds at most 2,147,483,647, while amount is a double.
     */
    public void setVol(int vol) {
        this.vol = vol;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Kept as a raw String with no parsing, so its format is whatever the source supplies.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The four estimated price levels are independent doubles, and a level that was never set
     * reads as 0, which cannot be told apart from a real zero.
     */
    public void setZqylwPrice(double zqylwPrice) {
        this.zqylwPrice = zqylwPrice;
    }

    public void setDqylwPrice(double dqylwPrice) {
        this.dqylwPrice = dqylwPrice;
    }

    public void setDqzcwPrice(double dqzcwPrice) {
        this.dqzcwPrice = dqzcwPrice;
    }

    public void setZqzcwPrice(double zqzcwPrice) {
        this.zqzcwPrice = zqzcwPrice;
    }

    /**
     * Free text, null until set.
     */
    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    /**
     * Returns null until setCode has been called.
     */
    public String getCode() {

        return code;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getPrevPrice() {
        return prevPrice;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public double getRiseRatio() {
        return riseRatio;
    }

    public double getRisePrice() {
        return risePrice;
    }

    public int getVol() {
        return vol;
    }

    public double getAmount() {
        return amount;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getDate() {
        return date;
    }

    public double getZqylwPrice() {
        return zqylwPrice;
    }

    public double getDqylwPrice() {
        return dqylwPrice;
    }

    public double getDqzcwPrice() {
        return dqzcwPrice;
    }

    public double getZqzcwPrice() {
        return zqzcwPrice;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }
}
