/*
 * Maps a control class to a new instance built around the given message proxy; only SingleControl
 * and DialogControl are known, and any other class or a null proxy yields null.
 */
package com.belderix.base.util;

import com.belderix.base.control.BaseControl;
import com.belderix.base.control.DialogControl;
import com.belderix.base.control.SingleControl;
import com.belderix.base.proxy.MessageProxy;

public class ControlFactory {

    public static <T> T getInstance(Class<T> control, MessageProxy messageProxy) {
        BaseControl instance = null;
        if (messageProxy != null) {
            if (control == SingleControl.class) {
                instance = new SingleControl(messageProxy);
            } else if (control == DialogControl.class) {
                instance = new DialogControl(messageProxy);
            }
        }
        return (T) instance;
    }
}
