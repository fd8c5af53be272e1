/*
 * Ends the chain that RxFlatMapFunction builds: onNext receives the already unwrapped payload, and
 * onError sorts exceptions by type. Subclasses implement onSuccess and may override onBusiness or
 * onFailure, calling super to keep the dialog closing.
 */
package com.belderix.net.observer;

import android.app.Activity;

import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.CodeMessagePool;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the Retrofit calls: the payload goes to onSuccess, a failure code from the server
 * to onBusiness and anything else (no network, timeout, unreadable answer) to onFailure. Both
 * failure paths close the shared loading dialog by default.
 */
public abstract class WebObserver<T> implements Observer<T> {
    protected Activity mActivity;

    public WebObserver(Activity activity) {
        this.mActivity = activity;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only RxFlatMapFunction.checkCode throws ApiException, so this branch means the server
        // did answer; the exception message is the server's msg.
        if (e instanceof RxFlatMapFunction.ApiException) {
            onBusiness(((RxFlatMapFunction.ApiException) e).getCode(), e.getMessage());
        } else {
            onFailure(e);
        }
    }

    /**
     * The server answered with a failure code: handled like every other server code.
     */
    public void onBusiness(int code, String msg) {
        UiShowUtil.cancelDialog();
        CodeMessagePool.handleCode(code, msg);
    }

    public void onFailure(Throwable e) {
        e.printStackTrace();
        UiShowUtil.cancelDialog();
        // Shows a short generic toast asking the user to refresh; the exception itself goes only
        // to the log.
        ToastUtil.showToastShort("网络异常,请再次刷新");
    }

    @Override
    public void onComplete() {
    }
}
