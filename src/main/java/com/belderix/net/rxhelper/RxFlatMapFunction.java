package com.belderix.net.rxhelper;

import com.belderix.net.module.AJsonObject;
import com.belderix.net.module.AResponse;
import com.belderix.net.module.Response4ThreeLevel;
import com.belderix.net.module.Response4TwoLevel;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Transformers for compose(): each checks the response code, turns a failure code into an
 * ApiException (which WebObserver hands to onBusiness), takes out the payload and delivers it on
 * the main thread. 200 and 0 are success codes.
 */
public class RxFlatMapFunction {

    /**
     * Level one: the whole response is the payload (an AResponse or AJsonObject with code and
     * msg at the top).
     */
    public static <T> ObservableTransformer<T, T> handleWebDataLevelOne() {
        return upstream -> upstream.map(response -> {
            if (response instanceof AResponse) {
                checkCode(((AResponse) response).getCode(), ((AResponse) response).getMsg());
            } else if (response instanceof AJsonObject) {
                checkCode(((AJsonObject) response).getIntValue("code"), ((AJsonObject) response).getString("msg"));
            }
            return response;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Level two: the payload is the response's body.
     */
    public static <T> ObservableTransformer<Response4TwoLevel<T>, T> handleWebDataLevelTwo() {
        return upstream -> upstream.map(response -> {
            checkCode(response.getCode(), response.getMsg());
            return response.getBody();
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Level three: the payload is the source inside the response's body. A success without a
     * body or source delivers nothing, as the callers skip a null payload.
     */
    public static <T> ObservableTransformer<Response4ThreeLevel<T>, T> handleWebDataLevelThree() {
        return upstream -> upstream.flatMap(response -> {
            checkCode(response.getCode(), response.getMsg());
            return response.getBody() == null || response.getBody().getSource() == null
                    ? Observable.<T>empty() : Observable.just(response.getBody().getSource());
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private static void checkCode(int code, String msg) {
        if (code != 200 && code != 0) {
            throw new ApiException(code, msg);
        }
    }

    /**
     * A response the server answered with a failure code.
     */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
