/*
 * Reads the app's version name and code from the package manager, caching each in a static field
 * after the first call. It also tells whether the app is in the foreground, using the running task
 * list first and falling back to the running process list.
 */
package com.belderix.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belderix.MainApplication;

import java.util.List;

public class AppUtils {

    private static String versionName;
    /**
     * -1 means not yet read; any other value is returned as is.
     */
    private static int versionCode = -1;

    public static String getVersionName() {
        if (versionName == null) {
            versionName = getPackageInfo().versionName;
        }
        return versionName;
    }

    private static PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            MainApplication context = MainApplication.getInstance();
            packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // null when the package manager reports the package name as not found.
        return packageInfo;
    }

    public static int getVersionCode() {
        if (versionCode == -1) {
            versionCode = getPackageInfo().versionCode;
        }
        return versionCode;
    }

    //app是否在前台运行
    public static boolean isAppOnForeground(Context context) {
        String packageName = context.getPackageName();
        boolean result = false;
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // First check: the app counts as foreground when the top activity of the most recent task
        // belongs to this package.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks != null && runningTasks.size() > 0) {
            ComponentName cn = runningTasks.get(0).topActivity;
            result = packageName.equals(cn.getPackageName());
        } else {
            // Fallback when no task is reported: the first process with this package's name and
            // foreground importance gives true; none gives false.
            List<ActivityManager.RunningAppProcessInfo> appProcesses4Service = activityManager.getRunningAppProcesses();
            if (appProcesses4Service != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses4Service) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && appProcess.processName.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

}
