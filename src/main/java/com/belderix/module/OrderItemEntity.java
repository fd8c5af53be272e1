/*
 * Describes one order as returned by the server: ids, product, fee, status and refund state,
 * several timestamps, counts of topics, channels and courses, and two lists of named sub-products.
 * It extends AResponse and exposes each field through a plain getter and setter pair, with no
 * validation or derived values. The nested TopicItemEntity carries only a product name and serves
 * as the element type for both lists.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

public class OrderItemEntity extends AResponse {

    private String orderId;
    private String productName;
    /**
     * A float fee cannot hold every decimal amount exactly, so sums of many fees can drift by
     * small fractions.
     */
    private float totalFee;
    /**
     * Timestamps are raw longs with no unit conversion here. An absent value stays 0.
     */
    private long createTime;
    /**
     * The getter is named isHasRefund, so under JavaBeans rules the property is "hasRefund",
     * matching setHasRefund.
     */
    private boolean hasRefund;
    /**
     * An int code with no mapping in this class.
     */
    private int statusNow;
    private long timeEnd;
    private String productCode;
    /**
     * topic, channel and course are int values held apart from the topics and channels lists.
     * Nothing here keeps topic equal to the size of topics.
     */
    private int topic;
    private int channel;
    private int course;
    private String agentDepName;
    /**
     * Both lists use TopicItemEntity as their element type. Either can be null when the field is
     * absent.
     */
    private List<TopicItemEntity> topics;
    private List<TopicItemEntity> channels;
    private String tel;
    /**
     * The three audit and refund times are also raw longs that default to 0 when not set.
     */
    private long auditPayedTime;
    private long auditSignedTime;
    private long refundFinishTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isHasRefund() {
        return hasRefund;
    }

    public void setHasRefund(boolean hasRefund) {
        this.hasRefund = hasRefund;
    }

    public int getStatusNow() {
        return statusNow;
    }

    public void setStatusNow(int statusNow) {
        this.statusNow = statusNow;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getTopic() {
        return topic;
    }

    public void setTopic(int topic) {
        this.topic = topic;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public String getAgentDepName() {
        return agentDepName;
    }

    public void setAgentDepName(String agentDepName) {
        this.agentDepName = agentDepName;
    }

    public List<TopicItemEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicItemEntity> topics) {
        this.topics = topics;
    }

    public List<TopicItemEntity> getChannels() {
        return channels;
    }

    public void setChannels(List<TopicItemEntity> channels) {
        this.channels = channels;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public long getAuditPayedTime() {
        return auditPayedTime;
    }

    public void setAuditPayedTime(long auditPayedTime) {
        this.auditPayedTime = auditPayedTime;
    }

    public long getAuditSignedTime() {
        return auditSignedTime;
    }

    public void setAuditSignedTime(long auditSignedTime) {
        this.auditSignedTime = auditSignedTime;
    }

    public long getRefundFinishTime() {
        return refundFinishTime;
    }

    public void setRefundFinishTime(long refundFinishTime) {
        this.refundFinishTime = refundFinishTime;
    }

    /**
     * Holds only a product name. It is shared by the topics and channels lists.
     */
    public static class TopicItemEntity {
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
