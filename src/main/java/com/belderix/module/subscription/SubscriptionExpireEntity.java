/*
 * Groups four subscription price options, one per billing period, each a SubscriptionPayEntity
 * that fastjson reads from the key named in the field's annotation rather than from the Java field
 * name. A period absent from the JSON leaves its field null, so each getter's result needs a null
 * check. For Java serialization to succeed, SubscriptionPayEntity has to be Serializable as well.
 */
package com.belderix.module.subscription;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 订阅类型的时长和价格设置
 */

public class SubscriptionExpireEntity implements Serializable {
    /**
     * 专家订阅设置----月
     */
    @JSONField(name = "按月付费")
    private SubscriptionPayEntity monthPay;
    //专家订阅设置----季
    @JSONField(name = "按季付费")
    private SubscriptionPayEntity quarterPay;
    //专家订阅设置----半年
    @JSONField(name = "按半年付费")
    private SubscriptionPayEntity halfYearPay;
    //专家订阅设置----年
    @JSONField(name = "按年付费")
    private SubscriptionPayEntity yearPay;

    /**
     * Returns whatever was parsed or set; no default entity is built when the month option is
     * missing.
     */
    public SubscriptionPayEntity getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(SubscriptionPayEntity monthPay) {
        this.monthPay = monthPay;
    }

    public SubscriptionPayEntity getQuarterPay() {
        return quarterPay;
    }

    public void setQuarterPay(SubscriptionPayEntity quarterPay) {
        this.quarterPay = quarterPay;
    }

    public SubscriptionPayEntity getHalfYearPay() {
        return halfYearPay;
    }

    public void setHalfYearPay(SubscriptionPayEntity halfYearPay) {
        this.halfYearPay = halfYearPay;
    }

    public SubscriptionPayEntity getYearPay() {
        return yearPay;
    }

    public void setYearPay(SubscriptionPayEntity yearPay) {
        this.yearPay = yearPay;
    }
}
