/*
 * Fetches an item's share content through the application's NetApi, passing shareType and id as
 * named request parameters.
 */
package com.belderix.utils;

import com.belderix.MainApplication;
import com.belderix.base.exception.CommonNetworkDisableException;
import com.belderix.base.exception.CommonOtherException;
import com.belderix.base.netapi.NetApi;
import com.belderix.module.ShareEntity;

import java.io.IOException;

import org.json.JSONException;

public class NetworkUtil {
    /**
     * Resolved once, when the class is first used, so MainApplication must be set up by then.
     */
    private static final NetApi api = MainApplication.getInstance().getNetApi();


    public static ShareEntity getShareContent(int shareType,long id) throws CommonNetworkDisableException, CommonOtherException, JSONException, IOException {
        return api.getShareContent("shareType",shareType, "id", id);
    }
}
