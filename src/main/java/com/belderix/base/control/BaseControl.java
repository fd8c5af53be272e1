/*
 * Base for control objects that hold the app's NetApi, a MessageProxy and a ModelMap, and reach
 * the UI only by posting messages through the proxy. The lifecycle hooks are empty so subclasses
 * can override them. Every send method builds a message with what set to UI_MESSAGE, uses arg1 to
 * mark either a toast or a callback-method call, and carries the payload in obj.
 */
package com.belderix.base.control;

import android.os.Message;

import com.belderix.MainApplication;
import com.belderix.base.ModelMap;
import com.belderix.base.handler.MessageArg;
import com.belderix.base.netapi.NetApi;
import com.belderix.base.proxy.MessageProxy;

/**
 * class info: control 层基类， 通过MessageProxy 发送消息
 */
public class BaseControl implements Cloneable {

    /**
     * Fetched once per instance from the application singleton, which must already exist when a
     * control is constructed.
     */
    protected final NetApi api = MainApplication.getInstance().getNetApi();
    protected MessageProxy mMethodCallBack;
    protected ModelMap mModel;

    public BaseControl(MessageProxy mMethodCallBack) {
        this.mMethodCallBack = mMethodCallBack;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onReStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
        if (mMethodCallBack != null) {
        }
    }

    public void setModel(ModelMap model) {
        this.mModel = model;
    }

    /**
     * 通过mMethodCallBack 发送toast消息
     */
    protected void sendToastMessage(String toastStr) {
        // The proxy passed to the constructor must be non-null before any send method runs.
        Message msg = mMethodCallBack.obtainMessage(MessageArg.WHAT.UI_MESSAGE);
        msg.arg1 = MessageArg.ARG1.TOAST_MESSAGE;
        msg.obj = toastStr;
        mMethodCallBack.sendMessage(msg);
    }

    protected void sendToastMessage(int toast) {
        Message msg = mMethodCallBack.obtainMessage(MessageArg.WHAT.UI_MESSAGE);
        msg.arg1 = MessageArg.ARG1.TOAST_MESSAGE;
        // The int is boxed into obj, so the receiver sees an Integer here rather than a String.
        msg.obj = toast;
        mMethodCallBack.sendMessage(msg);
    }

    protected void sendMessage(String method) {
        Message msg = mMethodCallBack.obtainMessage(MessageArg.WHAT.UI_MESSAGE);
        msg.arg1 = MessageArg.ARG1.CALL_BACKMETHOD;
        // obj carries the name of the callback method the receiver should invoke.
        msg.obj = method;
        mMethodCallBack.sendMessage(msg);
    }
}
