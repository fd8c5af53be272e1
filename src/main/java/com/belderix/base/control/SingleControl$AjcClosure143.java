/*
 * Replays the wrapped getIndustryContinuous body for around advice, using the target and the
 * JoinPoint kept in state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure143 extends AroundClosure {
    public SingleControl$AjcClosure143(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null, so callers get nothing back from the body.
        SingleControl.getIndustryContinuous_aroundBody142((SingleControl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
