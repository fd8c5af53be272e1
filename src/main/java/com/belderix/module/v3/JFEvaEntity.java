/*
 * Holds one stock rating record as plain fields: code, name, a numeric rating, counts, string
 * ratings, a list of integers and a table of string rows. It has no logic: each getter returns its
 * field as stored, and each setter replaces it, so the lists are shared by reference with whoever
 * passed them in.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;

import java.util.List;

public class JFEvaEntity implements ParserEntity {
    private String code;
    private String stockName;
    /**
     * As a primitive, rating reads 0.0 when never set, so a missing value cannot be told from a
     * real zero.
     */
    private float rating;
    private String businessName;
    /**
     * Both counts default to 0 when unset, like rating.
     */
    private int ratingAvgCount;
    private int ratingTotalCount;
    private String time;
    private String jfRating;
    private String businessRating;
    /**
     * Unboxing a null element from this list into an int throws NullPointerException.
     */
    private List<Integer> ratingDis;
    /**
     * Each inner list is one row of strings; nothing here fixes how many entries a row has.
     */
    private List<List<String>> latestEps;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getRatingAvgCount() {
        return ratingAvgCount;
    }

    public void setRatingAvgCount(int ratingAvgCount) {
        this.ratingAvgCount = ratingAvgCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJfRating() {
        return jfRating;
    }

    public void setJfRating(String jfRating) {
        this.jfRating = jfRating;
    }

    public String getBusinessRating() {
        return businessRating;
    }

    public void setBusinessRating(String businessRating) {
        this.businessRating = businessRating;
    }

    public int getRatingTotalCount() {
        return ratingTotalCount;
    }

    public void setRatingTotalCount(int ratingTotalCount) {
        this.ratingTotalCount = ratingTotalCount;
    }

    /**
     * Returns the stored list itself, so changing it changes this object.
     */
    public List<List<String>> getLatestEps() {
        return latestEps;
    }

    public void setLatestEps(List<List<String>> latestEps) {
        this.latestEps = latestEps;
    }

    public List<Integer> getRatingDis() {
        return ratingDis;
    }

    public void setRatingDis(List<Integer> ratingDis) {
        this.ratingDis = ratingDis;
    }
}
