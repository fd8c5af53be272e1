/*
 * Fixes BaseAsyncHelper's screen type to IActivityFragment for use from fragments, passing the
 * fragment and its BaseHandler unchanged to the base constructor.
 */
package com.belderix.base.proxyhelper;

import com.belderix.base.IActivityFragment;
import com.belderix.base.control.BaseControl;
import com.belderix.base.handler.BaseHandler;

/**
 * BaseAsyncHelper for a fragment; the binding itself is all in the base class.
 */
public class FragmentHelper<T extends BaseControl> extends BaseAsyncHelper<T, IActivityFragment> {

    public FragmentHelper(IActivityFragment fragment, BaseHandler handler) {
        super(fragment, handler);
    }
}
