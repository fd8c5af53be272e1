/*
 * Opinion post record on TouguJsonObject: content fields, author, counters, lock and live flags,
 * and like state.
 */
package com.belderix.module;

public class Opinion extends TouguJsonObject {
    public long id;
    public String title;
    public String content;
    public String summary;
    public String img;
    public String tag;
    public String tags;
    public String time;
    public long createTime;
    public long lastCommentTime;
    public int viewNum;
    public int praise;
    public int viewOpinionPrice;
    public int collected;
    public int commentNum;
    /**
     * Both commentNum and commentCount are kept, and each is filled on its own.
     */
    public int commentCount;
    public User user;
    public int shareCount;
    public int isLock;
    public String subject;
    public String hideContent;//隐藏内容
    public int participationNum;

    /**
     * Boxed Long, so unlike the primitive counters it stays null when absent.
     */
    public Long postUid;
    public int isLive;
    public int likeNum; //点赞数
    public int liked; //是否点赞过
    /**
     * Explicitly 0, which is also the int default.
     */
    public int subscribeNum = 0;
}
