/*
 * Decides whether a signing reminder should appear by keeping one timestamp per id in a private
 * SharedPreferences file. isShowTip compares the stored time against DateUtils.isSignTipValid and
 * writes the current time whenever it answers true, so an id shows the reminder again only once
 * that check rejects the stored time. deleteSignTipRecord wipes every id at once.
 */
package com.belderix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belderix.MainApplication;

/**
 * 通过sp记录签约提醒的时间，有效期内只显示一次签约提醒
 */
public class SignTipDialogRecordUtil {
    private static final String SP_NAMES = "SignTipTag";
    private static final SharedPreferences sp = MainApplication.getInstance().getSharedPreferences(SP_NAMES, Context.MODE_PRIVATE);

    /*保存签约记录时间*/
    private static void saveSignTipRecord(String key, long time) {
        // commit writes synchronously, so the new timestamp is stored before isShowTip returns.
        sp.edit().putLong(key, time).commit();
    }

    /*获取签约记录时间*/
    private static long getSignTipRecord(String key) {
        // The -1 default is never reached from isShowTip, which checks contains first.
        return sp.getLong(key, -1);
    }

    /**
     * 指定时间内，强制只显示一次签约提醒
     * @param isSigned 是否签约
     * @param id 记录对应的id，每个id单独记录
     */
    public static boolean isShowTip(boolean isSigned, String id) {
        boolean isFlag = false;
        System.out.println("isSigned: " + isSigned);
        // Signed users get false and no timestamp is written for them.
        if(isSigned) {
            System.out.println("已经签约");
        } else if (sp.contains(id)) {
            long preTs = getSignTipRecord(id);
            if(DateUtils.isSignTipValid(preTs)) {
                System.out.println("时间有效中");
            } else {
                isFlag = true;
                System.out.println("时间已过期");
                // Storing now restarts the validity window, so a repeat call inside it returns
                // false.
                saveSignTipRecord(id, System.currentTimeMillis());
            }
        } else {
            isFlag = true;
            saveSignTipRecord(id, System.currentTimeMillis());
        }
        return isFlag;
    }

    /*清除所有记录*/
    public static void deleteSignTipRecord() {
        sp.edit().clear().commit();
    }
}
