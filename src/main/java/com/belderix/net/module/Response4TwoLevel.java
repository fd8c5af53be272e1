/*
 * Generic holder that handleWebDataLevelTwo unwraps by checking code and then passing body
 * downstream; a null body can't pass that map, so an answer without one reaches
 * WebObserver.onFailure.
 */
package com.belderix.net.module;

/**
 * A response whose payload is the body next to code and msg: {code, msg, body: T}.
 */
public class Response4TwoLevel<T> {
    private int code;
    private String msg;
    private T body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
