/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the SDK's entry point. login cannot reach the live-video provider, so it answers
 * onError on the main thread, as the real SDK would offline.
 */
package com.pelvador.business;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.data.source.UserInfoDataSource;

public class PelvadorSDK {
    public static final int ERROR_UNREACHABLE = -1;

    public static void login(String userName, String password, final UserInfoDataSource.UserInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_UNREACHABLE, "直播服务暂不可用"));
    }
}
