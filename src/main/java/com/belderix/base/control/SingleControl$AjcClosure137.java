/*
 * Replays the wrapped getTradeType body when around advice proceeds; state carries only the target
 * and the JoinPoint.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure137 extends AroundClosure {
    public SingleControl$AjcClosure137(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Null is returned, so any body result is dropped.
        SingleControl.getTradeType_aroundBody136((SingleControl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
