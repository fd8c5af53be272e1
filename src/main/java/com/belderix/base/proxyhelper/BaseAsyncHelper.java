/*
 * Binds a control object, chosen by reflection, to an activity or fragment and forwards that
 * host's lifecycle calls to it. onCreate runs controlInit, and so does onResume when either the
 * control or the proxy is missing. controlInit tries the reference's class, then its superclass,
 * then the class above that, looking for a generic type argument that is BaseControl or has
 * BaseControl as its parent or grandparent. The factory builds the control around a new
 * MessageProxy on the handler, and the control gets a new ModelMap. The other lifecycle methods
 * forward only when a control exists, and the send helpers post through the same proxy, so they
 * need controlInit to have run first.
 */
package com.belderix.base.proxyhelper;

import android.content.Context;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.belderix.base.IActivityFragment;
import com.belderix.base.ModelMap;
import com.belderix.base.control.BaseControl;
import com.belderix.base.handler.BaseHandler;
import com.belderix.base.handler.MessageArg;
import com.belderix.base.proxy.MessageProxy;
import com.belderix.base.util.ControlFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseAsyncHelper<T extends BaseControl, R extends IActivityFragment> {
    /**
     * Stays null until the factory returns an instance; every lifecycle forwarder checks for that.
     */
    protected T mControl;
    protected BaseHandler mHandler;
    protected R mReferenceObj;
    /**
     * Every generateControl call replaces this with a new proxy, even a call that finds no
     * control, so after controlInit it is the proxy made for the last class tried.
     */
    protected MessageProxy messageProxy;
    protected ModelMap mModel;

    public BaseAsyncHelper(R reference, BaseHandler handler) {
        this.mReferenceObj = reference;
        this.mHandler = handler;
    }

    /**
     * 取得当前的control
     */
    public T getCurrentRontrol() {
        return mControl;
    }

    public MessageProxy getMessageProxy() {
        return messageProxy;
    }

    public ModelMap getModelMap() {
        return mModel;
    }

    public Context getContext() {
        return mHandler.getContext();
    }

    public void onCreate() {
        // Any Exception is caught and printed, so onCreate carries on, and the control's own
        // onCreate runs only if one was built.
        try {
            controlInit();
        } catch (Exception e) {
            e.printStackTrace();
            dealException(e);
        }
        if (mControl != null) {
            mControl.onCreate();
        }
    }

    private void dealException(Exception e) {
        // Only the four reflection exception types produce a toast naming the type; any other
        // exception is only printed. The toast is sent through messageProxy.
        if (e instanceof NoSuchMethodException)
            sendToastMessage("NoSuchMethodException");
        else if (e instanceof InvocationTargetException)
            sendToastMessage("InvocationTargetException");
        else if (e instanceof InstantiationException)
            sendToastMessage("InstantiationException");
        else if (e instanceof IllegalAccessException)
            sendToastMessage("IllegalAccessException");
    }

    public void onStart() {
        if (mControl != null) {
            mControl.onStart();
        }
    }

    public void onReStart() {
        if (mControl != null) {
            mControl.onReStart();
        }
    }

    /**
     * The control is rebuilt here only when onCreate left it or the proxy null; the control, new
     * or existing, then gets onResume.
     */
    public void onResume() {
        if (mControl == null || messageProxy == null) {
            try {
                controlInit();
            } catch (Exception e) {
                e.printStackTrace();
                dealException(e);
            }
        }
        if (mControl != null) {
            mControl.onResume();
        }
    }

    public void onPause() {
        if (mControl != null) {
            mControl.onPause();
        }
    }

    public void onStop() {
        if (getCurrentRontrol() != null) {
            mControl.onStop();
        }
    }

    public void onDestroy() {
        if (getCurrentRontrol() != null) {
            mControl.onDestroy();
        }
    }


    /**
     * 通过反射将control和activity或者fragment进行绑定
     */
    private void controlInit() throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        // Moves up one level only while no control exists. For a host Foo extends Bar, with Bar
        // extends BaseActivity<C>, Foo's generic superclass is the plain Bar, which has no type
        // arguments, so the second call, on Bar, finds C.
        Class<?> clazz = mReferenceObj.getClass();
        generateControl(clazz);
        if (mControl == null) {
            generateControl(clazz.getSuperclass());
        }
        if (mControl == null) {
            generateControl(clazz.getSuperclass().getSuperclass());
        }
    }


    private void generateControl(Class clazz) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Start time for the elapsed-milliseconds log written once a control is built.
        long time = System.currentTimeMillis();
        messageProxy = new MessageProxy(mHandler);
        Type type = clazz.getGenericSuperclass();
        // A superclass without type arguments is a plain Class, so the method ends here and leaves
        // mControl as it was.
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] arrayClasses = parameterizedType.getActualTypeArguments();
            for (Type item : arrayClasses) {
                if (item instanceof Class<?>) {
                    Class<T> control = (Class<T>) item;
                    // Accepts BaseControl itself, or a class whose parent or grandparent is
                    // BaseControl; deeper subclasses fail the test. Arguments are checked in
                    // declaration order and the first match ends the loop, so for Base<E, C>,
                    // where E is a plain model class, E fails and C is used.
                    if (control.equals(BaseControl.class) ||
                            (control.getSuperclass() != null && control.getSuperclass().equals(BaseControl.class)) ||
                            (control.getSuperclass().getSuperclass() != null && control.getSuperclass().getSuperclass().equals(BaseControl.class))) {
                        // The factory returns null for any class other than its two known ones;
                        // the method then returns without a model, and controlInit tries the next
                        // superclass.
                        mControl = ControlFactory.getInstance(control, messageProxy);
                        if (mControl == null) {
                            return;
                        }
                        // Each built control gets its own new ModelMap, which getModelMap exposes
                        // to the host.
                        mModel = new ModelMap();
                        mControl.setModel(mModel);
                        Logger.i("Create " + clazz.getSimpleName() + " instance Consume times ------------------->" + (System.currentTimeMillis() - time) + "ms");
                        return;
                    }
                }
            }
        }
    }

    /**
     * 发送用户信息，直接在在baseHandler里面吐出来
     */
    protected void sendToastMessage(String toast) {
        Message msg = messageProxy.obtainMessage(MessageArg.WHAT.UI_MESSAGE);
        msg.arg1 = MessageArg.ARG1.TOAST_MESSAGE;
        msg.obj = toast;
        messageProxy.sendMessage(msg);
    }

    /**
     * 发送用户信息，直接在在baseHandler里面吐出来
     */
    protected void sendToastMessage(int toast) {
        // Here obj carries a boxed Integer rather than a String, so the handler that receives
        // TOAST_MESSAGE sees two obj types.
        Message msg = messageProxy.obtainMessage(MessageArg.WHAT.UI_MESSAGE);
        msg.arg1 = MessageArg.ARG1.TOAST_MESSAGE;
        msg.obj = toast;
        messageProxy.sendMessage(msg);
    }

    /**
     * 发送用户信息，直接在在baseHandler里面发送固定的动作
     */
    protected void sendMessage(String method) {
        // Unlike the toast overloads, arg1 marks a callback request and obj holds the method name
        // as a String.
        Message msg = messageProxy.obtainMessage(MessageArg.WHAT.UI_MESSAGE);
        msg.arg1 = MessageArg.ARG1.CALL_BACKMETHOD;
        msg.obj = method;
        messageProxy.sendMessage(msg);
    }

}
