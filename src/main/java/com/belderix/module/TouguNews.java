/*
 * Holds one news item: its url and the url's md5 text, timestamps, title, source, content, image
 * path, id and status.
 */
package com.belderix.module;

/**
 * 投顾新闻类
 *
 */
public class TouguNews extends TouguJsonObject {
    public String url;
    public String urlMd5;
    public long newsTime;
    public long createTime;
    public String title;
    public String source;
    public String content;
    public String imgPath;
    public long id;
    public int status;


}
