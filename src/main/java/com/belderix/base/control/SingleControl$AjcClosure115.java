/*
 * Replays the wrapped getProductDataStock body for around advice, with a target, a long and a
 * String taken from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure115 extends AroundClosure {
    public SingleControl$AjcClosure115(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is boxed, so it is unboxed to long before the call.
        SingleControl.getProductDataStock_aroundBody114((SingleControl) state[0], Conversions.longValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
