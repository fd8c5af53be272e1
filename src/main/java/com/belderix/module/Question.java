package com.belderix.module;

/**
 * A question with an optional bonus. bonusStatus tracks the bonus coins (0 to 4) and is separate
 * from the question status.
 */
public class Question extends TouguJsonObject {

    public long id;
    public long qid;//指定投顾回答
    public User user;//提问者
    public User targetUser;//指定投顾
    public String content;//提问内容
    public int answerNum;//回答数
    public int viewNum;//查看数
    public int viewAnswerPrice;//查看回答要的钱
    public int isLock;//查看回答锁定
    public int isOwn;//是否自己提的问题
    public int canAnswer;
    public int status;
    public int bonusPrice;//悬赏金额
    public String rewardText;
    public int bonusType;//悬赏模式  1最佳回答者获得（当状态为3，获奖者才有）
    public int bonusStatus;//金币状态 0 已过期 1已冻结<等待抽成> 2已结算<退回> 3已转赠<交易> 4已到账<抽成>
    public int hasBestAnswer;//是否有最佳回答
    public long createTime;//创建时间


}
