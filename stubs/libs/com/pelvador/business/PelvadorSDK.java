/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the SDK's entry point. login signs in whatever account and password the app passes
 * (the ones the server's video-state answer gave) and answers onSuccess on the main thread with a
 * UserInfo for that account; it answers onError when either is empty.
 */
package com.pelvador.business;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;

public class PelvadorSDK {
    public static final int ERROR_EMPTY_ACCOUNT = -1;

    public static void login(String userName, String password, final UserInfoDataSource.UserInfoCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            main.post(() -> callback.onError(ERROR_EMPTY_ACCOUNT, "账号或密码为空"));
        } else {
            main.post(() -> callback.onSuccess(new UserInfo(userName)));
        }
    }
}
