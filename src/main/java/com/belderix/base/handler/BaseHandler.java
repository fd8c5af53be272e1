/*
 * Turns messages posted from any thread into toasts or callback calls on the main thread, for a
 * screen that is held only weakly. Subclasses decide through checkAvailability whether the screen
 * may still take messages, and they supply the Context used for toasts. Every message passes that
 * check before arg1 picks the action. Messages whose what is not the UI code are ignored.
 */
package com.belderix.base.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Main-thread end of the control messages. A toast message (arg1 100) shows obj, a String or a
 * string resource id; a callback message (arg1 101) calls the public or inherited no-argument
 * method named by obj on the referenced screen. Messages for a screen that is gone are dropped.
 */
public abstract class BaseHandler<T> extends Handler implements IContext {
    protected final WeakReference<T> mReference;

    public BaseHandler(T reference) {
        // The main looper makes handleMessage run on the UI thread, whichever thread built the
        // handler or sent the message.
        super(Looper.getMainLooper());
        // Only a weak reference is kept, so messages waiting in the queue do not keep a closed
        // screen in memory; get() then yields null, and checkAvailability reports that.
        mReference = new WeakReference<>(reference);
    }

    @Override
    public abstract Context getContext();

    /**
     * @return the screen, or null when it can no longer take messages
     */
    protected abstract T checkAvailability();

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MessageArg.WHAT.UI_MESSAGE) {
            return;
        }
        // Checked once per message, so a screen that closes between send and delivery drops the
        // message.
        T reference = checkAvailability();
        if (reference == null) {
            return;
        }
        switch (msg.arg1) {
            case MessageArg.ARG1.TOAST_MESSAGE:
                // A null text (an exception without a message) shows nothing.
                if (msg.obj instanceof Integer) {
                    Toast.makeText(getContext(), (Integer) msg.obj, Toast.LENGTH_SHORT).show();
                } else if (msg.obj != null) {
                    Toast.makeText(getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case MessageArg.ARG1.CALL_BACKMETHOD:
                invokeCallBack(reference, (String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Looks the method up by name and an empty parameter list, from the runtime class (the
     * generated Foo_) up through its superclasses, since controls often share a name with a
     * callback that takes no arguments. A screen without the method ignores the message.
     */
    private void invokeCallBack(T reference, String methodName) {
        for (Class<?> clazz = reference.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            Method method;
            try {
                // getDeclaredMethod also sees private and protected methods, but only those
                // declared on this exact class, hence the walk up; a subclass declaration is found
                // before the one it overrides.
                method = clazz.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                // Needed for non-public methods; without it invoke throws IllegalAccessException.
                method.setAccessible(true);
                method.invoke(reference);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // A callback that throws fails as it would if it had been called directly.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            }
            // Only the first matching class is used; even after an IllegalAccessException the name
            // counts as found and the walk stops.
            return;
        }
        Logger.i("No callback " + methodName + "() on " + reference.getClass().getSimpleName());
    }
}
