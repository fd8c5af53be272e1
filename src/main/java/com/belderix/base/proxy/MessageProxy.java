/*
 * Wraps a screen's handler so controls can build and post messages without knowing the screen; a
 * missing handler turns sending into a no-op that reports false.
 */
package com.belderix.base.proxy;

import android.os.Message;

import com.belderix.base.handler.BaseHandler;

/**
 * Hands messages from a control to the screen's handler. Controls call it from worker threads;
 * both Handler calls it wraps are thread-safe, and the handler runs them on the main thread.
 */
public class MessageProxy {
    private final BaseHandler<?> mHandler;

    public MessageProxy(BaseHandler<?> handler) {
        this.mHandler = handler;
    }

    public Message obtainMessage(int what) {
        // Without a handler the message is still built, with no target, so callers can fill it in
        // the same way.
        return mHandler != null ? mHandler.obtainMessage(what) : Message.obtain(null, what);
    }

    /**
     * Returns false when there is no handler or its looper has quit.
     */
    public boolean sendMessage(Message msg) {
        return mHandler != null && mHandler.sendMessage(msg);
    }
}
