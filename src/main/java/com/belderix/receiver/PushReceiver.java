/*
 * Acts only on the notification-opened broadcast and silently ignores extras that are not a JSON
 * object. Articles and opinions always go through the JPush detail launcher with the receiver's
 * context. Other messages go whole to goActionActivity on the activity MainApplication reports as
 * current, or start the app from the splash screen when there is none.
 */
package com.belderix.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.belderix.MainApplication;
import com.belderix.utils.ActivityUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * Opens the screen that a tapped push notification names. JPush hands over the message's extras,
 * a JSON object of the shape goActionActivity reads: messageType 100 the main screen, 101 a web
 * page (weburl, text), 401 an opinion (opinionId, type), 403 an article (detailId, type).
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) return;
        JSONObject json;
        try {
            // A malformed extra throws JSONException and a missing one yields null; either way the
            // method returns without opening anything.
            json = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        } catch (JSONException e) {
            return;
        }
        if (json == null) return;
        // getIntValue gives 0 when messageType is absent, so such a message falls through to the
        // activity branches.
        int messageType = json.getIntValue("messageType");
        Activity activity = MainApplication.getInstance().getCurrentActivity();
        // These types skip the current-activity check. 401 takes its id from opinionId and 403
        // from detailId, and getLongValue and getIntValue give 0 for absent keys.
        if (messageType == 401 || messageType == 403) {
            // An article opens in a task of its own, whether the app is running or not.
            ActivityUtil.goProductDetailActivityForJpush(context, json.getLongValue(messageType == 401 ? "opinionId" : "detailId"), json.getIntValue("type"));
        } else if (activity != null && !activity.isFinishing()) {
            ActivityUtil.goActionActivity(activity, json, false);
        } else {
            // The app is not running: it starts as from the launcher.
            ActivityUtil.goSplashActivity(context);
        }
    }
}
