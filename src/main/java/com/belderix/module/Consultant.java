package com.belderix.module;

/**
 * Fields are public and read directly; several only carry meaning in a given view, as the field
 * notes say.
 */
public class Consultant extends TouguJsonObject {
    public int remainderDays; //剩余天数 (used for Consultant = mine)
    public int subscribeNum; //订阅数(used for Consultant ==mine)
    public int fansNum; //关注数(粉丝数) 咨询师的关注数等于用户的粉丝数
    public int commentNum; //内容数（微博数） 咨询师的内容数等于微博数量
    public long uid; //用户 id
    public int attentionState; //是否关注了当前用户 0:没有 1:关注了
    /**
     * Note the inverted coding: 0 means self, 1 means not self.
     */
    public int isSelf;//是不是自己 0：是 1：不是 for mine = user
    public long id;  // user id
    public String name; // 昵称
    public String userImg; //头像 url
    public int roleType; //角色类型 1.默认红V 2.认证大V
    public int years; // 行业从业年限(推荐用户的参数)
    public String certificate; //职业/专业证书 (推荐用户的参数 )
    public String personalProfile;//个人简介 (推荐用户的参数)
    public String profitSum; //收益率 (推荐用户的参数)
    public String yearsEmployment; //年限及业务(推荐用户的参数 )
    public int auditState; //审核状态 0表示 成功，1表示 拒绝 2表示 待审核
    public boolean isBuy; //是否购买了当前上课程 true：购买了 false:未购买(推荐用户的参数)
    /**
     * Distinct from auditState: this one has four states, with 3 meaning the review failed.
     */
    public int authState; //vip_state  0表示 未认证，1表示 审核中，2表示 已认证，3表示 审核失败
    public long startTime;//订阅课程的开始时间(used for Consultant = mine)
    public long endTime;//订阅课程结束时间(used for Consultant = mine)
    public int sex;
    public String sexStr; //for PersonalInfoActivity (user info)
    public String workExperience;// for PersonalInfoActivity (consultant info)
}
