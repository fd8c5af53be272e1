/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the signed-in live-video user that login hands to its callback.
 */
package com.pelvador.business.data;

public class UserInfo {
    public final String account;

    public UserInfo(String account) {
        this.account = account;
    }
}
