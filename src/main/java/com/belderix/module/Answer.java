/*
 * Holds one answer's fields: its id, author user, content, integer flags, view price and creation
 * time; no logic.
 */
package com.belderix.module;

public class Answer extends TouguJsonObject {

    public long id;
    public long aid;//提问者ID

    public User user;
    public String content;
    public int isBest;//是否为最佳回答
    public int canSetBest;//是否设置最佳回答
    public int viewPrice;//查看回答需要金额
    public int isLock;//投顾回答是否锁定
    public long createTime;//创建时间


}
