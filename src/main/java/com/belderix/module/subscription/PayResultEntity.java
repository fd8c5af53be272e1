/*
 * Holds the outcome of a purchase: result status and message, purchase and linked-business serial
 * numbers, buyer details, the expert ID, amount and currency, the VTA quantity and balances, the
 * offered third-party pay types and two timestamps. Every field is filled through its setter and
 * returned unchanged by its getter, with no validation or conversion. The class is both a
 * ParserEntity and Serializable, and all of its field types can go through Java serialization, the
 * ArrayList of Integer included.
 */
package com.belderix.module.subscription;

import com.belderix.base.netapi.entity.ParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape and adding or
 * removing a field makes older serialized instances unreadable.
 */
public class PayResultEntity implements ParserEntity, Serializable {

    /**
     * 支付结果
     */
    private int status; // 逻辑值(0:失败,1:成功)
    /**
     * Null until set.
     */
    private String message; // 信息提示

    /**
     * 购买信息
     */
    private String purchaseSn;
    /**
     * 关联业务编号
     */
    private String originBusinessSn;
    /**
     * 关联业务类型
     */
    private int originBusinessType; // 枚举值(1:订阅,2:打赏,3:活动,4:付费问答)


    /**
     * 用户信息
     */
    private int uid; // 购买用户ID
    private String userName; // 购买用户名称
    private String userPhone; // 用户手机号
    private String userIdcard; // 用户证件号
    private String protocolPath; // 协议路径(服务器客户存根)
    private String protocolPath2;//协议路径(服务器UserSigned)

    /**
     * 专家信息
     */
    private int cid; // 归属专家ID

    /**
     * 产品信息
     */
    private int currency;//支付或购买的货币类型：枚举值(1:TH 2:VTA 3:CNY 4:USD 5:HKD)
    /**
     * The amount can hold a fraction while the VTA count and both balances are whole ints; the
     * currency field says which unit the amount is in, and nothing here converts between
     * currencies.
     */
    private double amount; // 购买金额
    private int amountVta; // VTA数量

    /**
     * 支付信息
     */
    private int balanceVta; // VTA余额
    private int balanceCny; // CNY余额
    /**
     * Null until setPayTypes is called.
     */
    private ArrayList<Integer> payTypes; // 可支付的第三方支付方式（枚举值：1=微信,0=支付宝）


    /**
     * 时间信息
     */
    private long createTime; // 创建时间
    private long updateTime; // 更新时间

    public int getCurrency() {
        return currency;
    }

    /**
     * Any int is accepted, and an unset currency reads as 0, which lies outside the listed values
     * 1 to 5.
     */
    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setPurchaseSn(String purchaseSn) {
        this.purchaseSn = purchaseSn;
    }

    public void setOriginBusinessSn(String originBusinessSn) {
        this.originBusinessSn = originBusinessSn;
    }

    /**
     * An unset type reads as 0, which is not among the listed values 1 to 4.
     */
    public void setOriginBusinessType(int originBusinessType) {
        this.originBusinessType = originBusinessType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Any int is accepted; only 0 and 1 are listed, so a success check written as status == 1
     * treats every other value as failure.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Stored as given with no masking.
     */
    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }

    public void setProtocolPath(String protocolPath) {
        this.protocolPath = protocolPath;
    }

    public void setProtocolPath2(String protocolPath2) {
        this.protocolPath2 = protocolPath2;
    }

    public void setAmountVta(int amountVta) {
        this.amountVta = amountVta;
    }

    public void setBalanceVta(int balanceVta) {
        this.balanceVta = balanceVta;
    }

    public void setBalanceCny(int balanceCny) {
        this.balanceCny = balanceCny;
    }

    /**
     * Keeps the list passed in rather than a copy, so later changes the caller makes to that list
     * show through getPayTypes.
     */
    public void setPayTypes(ArrayList<Integer> payTypes) {
        this.payTypes = payTypes;
    }

    public String getPurchaseSn() {
        return purchaseSn;
    }

    public String getOriginBusinessSn() {
        return originBusinessSn;
    }

    public int getOriginBusinessType() {
        return originBusinessType;
    }

    public int getUid() {
        return uid;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getCid() {
        return cid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public String getProtocolPath() {
        return protocolPath;
    }

    public String getProtocolPath2() {
        return protocolPath2;
    }

    public int getAmountVta() {
        return amountVta;
    }

    public int getBalanceVta() {
        return balanceVta;
    }

    public int getBalanceCny() {
        return balanceCny;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's state.
     */
    public ArrayList<Integer> getPayTypes() {
        return payTypes;
    }
}
