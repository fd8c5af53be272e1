/*
 * Replays the wrapped getProductEventsShow body when around advice proceeds, passing the target
 * and two longs from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure121 extends AroundClosure {
    public SingleControl$AjcClosure121(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Both longs arrive boxed in slots 1 and 2 and are unboxed before the call, and null is
        // returned.
        SingleControl.getProductEventsShow_aroundBody120((SingleControl) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
