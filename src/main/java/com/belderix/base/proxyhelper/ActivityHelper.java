/*
 * Fixes BaseAsyncHelper's screen type to IActivityFragment for use from activities, passing the
 * screen and its BaseHandler unchanged to the base constructor.
 */
package com.belderix.base.proxyhelper;

import com.belderix.base.IActivityFragment;
import com.belderix.base.control.BaseControl;
import com.belderix.base.handler.BaseHandler;

/**
 * BaseAsyncHelper for an activity; the binding itself is all in the base class.
 */
public class ActivityHelper<T extends BaseControl> extends BaseAsyncHelper<T, IActivityFragment> {

    public ActivityHelper(IActivityFragment activity, BaseHandler handler) {
        super(activity, handler);
    }
}
