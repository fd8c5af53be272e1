/*
 * Turns an app deep link into an analytics event key and reports it through MobclickAgent, logging
 * the key first. Only links whose scheme is belderix are counted; anything else, a null context or
 * an empty protocol reports nothing.
 */
package com.belderix.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Event keys look like belderix_anchor_top: scheme and host, plus location for anchor, or type for
 * academies and url.
 */
public class MobClickUtil {
    /**
     * 为友盟统计自定义event键值,形式为 scheme_host,部分host再拼接一个查询参数.
     */
    public static void onEventByProtocol(Context mContext, String protocol) {
        if (mContext != null && !TextUtils.isEmpty(protocol)) {
            Uri uri = Uri.parse(protocol);
            if (uri != null && "belderix".equals(uri.getScheme())) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String key = scheme + "_" + host;
                String type = uri.getQueryParameter("type");

                switch (host) {
                    case "anchor":
                        // location is always appended, so a link without it gives
                        // belderix_anchor_null.
                        key += ("_" + uri.getQueryParameter("location"));
                        break;
                    case "academies":
                        if (!TextUtils.isEmpty(type)) {
                            key += ("_" + type);
                        }
                        break;
                    case "url":
                        key += ("_" + type);
                        break;
                    default:
                        break;
                }
                Logger.i("MobClickUtil-->" + key);
                MobclickAgent.onEvent(mContext, key);
            }
        }
    }
}
