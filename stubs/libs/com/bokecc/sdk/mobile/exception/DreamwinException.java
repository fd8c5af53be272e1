/*
 * Stand-in for the unserved CC video SDK (com.bokecc.sdk.mobile): the error a player reports to
 * its OnDreamWinErrorListener.
 */
package com.bokecc.sdk.mobile.exception;

public class DreamwinException extends Exception {

    public DreamwinException(String message) {
        super(message);
    }
}
