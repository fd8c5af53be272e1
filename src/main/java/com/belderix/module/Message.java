/*
 * Plain message record built on TouguJsonObject: id, sender and receiver users, post time,
 * priority, channel, upstream tag and body.
 */
package com.belderix.module;

public class Message extends TouguJsonObject {
    public long mid;
    public String upStream;
    public User receive;
    public long postTime;
    public User post;
    public String priority;
    public String channel;
    public MessageBody body;
}
