/*
 * Reads the screen's pixel size and density from the application's display metrics, and also
 * queries whether the screen is on and how tall the system status bar is.
 */
package com.belderix.utils;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.belderix.MainApplication;

public class ScreenUtil {
    /**
     * This is read once during class initialization, so MainApplication.getInstance() must already
     * return the application before any method here is first called.
     */
    private static DisplayMetrics displayMetrics = MainApplication.getInstance()
            .getResources().getDisplayMetrics();

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreeHeight() {
        return displayMetrics.heightPixels;
    }


    /**
     * 获取dp、sp ---> px(像素)转换比例
     */
    public static float getScreenDensity() {
        return displayMetrics.density;
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) MainApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    public static int getSystemStatusBarHeight(Context mContext) {
        int result = 0;
        // The lookup targets the platform's own status_bar_height dimension. getIdentifier returns
        // 0 when no such resource exists, and the method then returns 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
