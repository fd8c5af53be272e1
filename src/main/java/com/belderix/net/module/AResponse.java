/*
 * Holds the status fields that RxFlatMapFunction.handleWebDataLevelOne checks on subclass
 * responses; code stays 0 until a parsed answer sets it, and 0 counts as success there.
 */
package com.belderix.net.module;

import java.io.Serializable;

/**
 * Base of the responses whose payload fields sit next to code and msg at the top level.
 */
public class AResponse implements Serializable {
    private int code;
    private String msg;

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
}
