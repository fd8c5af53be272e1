package com.belderix.module;

/**
 * 活动信息
 *
 */
public class HuoDong extends TouguJsonObject {
    /**
     * Event record. status and applyStatus are boxed Integers, so they can be null when the JSON
     * omits them; unbox them only after a null check.
     */
    public long id;
    public String title;//标题
    public String inviteGuest;//邀请嘉宾
    public String theme;//主题
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String applyStopTime;//申请截止时间
    public String createTime;//创建时间
    public String remark;
    public String address;
    public String linkUrl;
    public String imgPath;
    public Integer status;//活动状态  0正常报名，1仅限高级VIP报名 2该活动禁止报名
    public int hasApplyCount;//报名总人数
    public int personCount;//活动最多人数
    public int minFee;//最低金额VA
    public Integer applyStatus;//报名状态

}
