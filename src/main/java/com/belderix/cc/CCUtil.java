/*
 * Static helpers for the video view: formatting milliseconds as a clock string, converting dp to
 * pixels, showing short toasts, and reading the default display's size, rotation and the current
 * orientation. getWidth and getHeight both go through getSize, which asks the window manager's
 * default display. The class also holds the user id and API key constants and cannot be
 * instantiated.
 */
package com.belderix.cc;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.Toast;

public class CCUtil {
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String USERID = "YOUR_USER_ID";

    // 私有构造函数
    private CCUtil() {
    }

    /**
     * Splits the count into whole hours, minutes and seconds, dropping leftover milliseconds, and
     * zero-pads each part below 10; for example 3725000 ms is 3725 s, so 1 h, 2 min, 5 s and
     * "01:02:05". Hours of 100 or more print with all their digits.
     */
    public static String millSecondsToStr(long millSecond) {
        String result = "";
        long seconds = millSecond / 1000;
        long hour = seconds / 3600;
        long min = (seconds - hour * 3600) / 60;
        long second = seconds - hour * 3600 - min * 60;
        if (hour < 10) {
            result += "0" + hour + ":";
        } else {
            result += hour + ":";
        }
        if (min < 10) {
            result += "0" + min + ":";
        } else {
            result += min + ":";
        }
        if (second < 10) {
            result += "0" + second;
        } else {
            result += second;
        }
        return result;
    }

    public static int dp2Px(Context context, int dp){
        float density =  context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 15 dp at density
        // 1.5 is 22.5, plus 0.5 gives 23.
        return (int)(dp * density + 0.5f);
    }

    public static void toastShort(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int getWidth(Context context) {
        Point point = new Point();
        getSize(context, point);
        return point.x;
    }

    public static int getHeight(Context context) {
        Point point = new Point();
        getSize(context, point);
        return point.y;
    }

    /**
     * Fills the caller's Point with the default display size in pixels.
     */
    public static void getSize(Context context, Point size) {
        if (size == null) {
            size = new Point();
        }
        getWindowManager(context).getDefaultDisplay().getSize(size);
    }

    public static int getRotation(Context context) {
        return getWindowManager(context).getDefaultDisplay().getRotation();
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
