/*
 * Generic holder that fastjson fills from a nested answer; handleWebDataLevelThree checks code and
 * msg, then passes body.source downstream.
 */
package com.belderix.net.module;

/**
 * A response whose payload sits one level inside the body: {code, msg, body: {source: T}}.
 */
public class Response4ThreeLevel<T> {
    private int code;
    private String msg;
    private Body<T> body;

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

    public Body<T> getBody() {
        return body;
    }

    public void setBody(Body<T> body) {
        this.body = body;
    }

    /**
     * Declared static so it can be created without an outer instance; when an answer has no body
     * the field stays null, and the later getSource call through it fails.
     */
    public static class Body<T> {
        private T source;

        public T getSource() {
            return source;
        }

        public void setSource(T source) {
            this.source = source;
        }
    }
}
