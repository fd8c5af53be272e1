/*
 * Stand-in for the unserved old WeChat SDK (com.tencent.mm.sdk): no WeChat app is here, so the
 * IWXAPI it makes registers nothing and sends nothing (both answer false); a payment sent
 * through it stays unpaid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /**
     * Context and appId go unused; the real factory keeps them.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
