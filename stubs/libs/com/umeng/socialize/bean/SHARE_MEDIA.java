/*
 * Stand-in for the unserved Umeng share SDK (com.umeng.socialize): the share targets the app
 * names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA,
    WEIXIN_CIRCLE
}
