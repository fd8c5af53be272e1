/*
 * Maps an exception to a single UI message through the base send methods. A network-disabled
 * exception triggers the onNetWorkError callback, and a general common exception shows a fixed
 * retry toast. JSON, IO and main-thread network exceptions each show a toast of the exception's
 * class name.
 */
package com.belderix.base.control;

import android.os.NetworkOnMainThreadException;

import com.belderix.base.exception.CommonNetworkDisableException;
import com.belderix.base.exception.CommonOtherException;
import com.belderix.base.proxy.MessageProxy;

import java.io.IOException;

import org.json.JSONException;

/**
 * class info: 按异常类型发送网络错误或提示消息的 control
 */
public class DialogControl extends BaseControl {

    public DialogControl(MessageProxy mMethodCallBack) {
        super(mMethodCallBack);
    }

    private void dealException(Exception e) {
        // Branches are tested in order and the first match wins, while any other exception type
        // sends nothing.
        if (e instanceof CommonNetworkDisableException) {
            sendMessage("onNetWorkError");
        } else if (e instanceof CommonOtherException) {
            sendToastMessage("网络错误,请稍候再试");
        } else if (e instanceof JSONException) {
            sendToastMessage("JSONException");
        } else if (e instanceof IOException) {
            sendToastMessage("IOException");
        } else if (e instanceof NetworkOnMainThreadException) {
            sendToastMessage("NetworkOnMainThreadException");
        }
    }


}
