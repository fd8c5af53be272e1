/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the callback of PelvadorSDK.login.
 */
package com.pelvador.business.data.source;

import com.pelvador.business.data.UserInfo;

public interface UserInfoDataSource {

    interface UserInfoCallback {
        void onSuccess(UserInfo userInfo);

        void onError(int errorCode, String reason);
    }
}
