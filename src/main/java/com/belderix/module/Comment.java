package com.belderix.module;

/**
 * A comment that may reply to another; replyUser and replyContent describe the comment being
 * replied to.
 */
public class Comment extends TouguJsonObject {

    public long id;
    public User user;//用户姓名 用户ID可以用来跳转
    public User replyUser;//被回复用户姓名 用户ID可以用来跳转
    public String content;//评论内容
    public String replyContent;//被回复的评论内容
    public long createTime;//评论时间 毫秒数


}
