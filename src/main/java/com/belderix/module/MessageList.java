/*
 * One conversation entry: id, name, image, its latest Message and an unread count.
 */
package com.belderix.module;

public class MessageList extends TouguJsonObject {
    public long id;
    public String name;
    public String imgUrl;
    public Message lastMessage;
    public int unReadNum;
}
