/*
 * Replays the wrapped getQuickMsg body for AspectJ around advice, using the target and two String
 * arguments from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure11 extends AroundClosure {
    public SingleControl$AjcClosure11(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 holds the JoinPoint, which is passed through to the body.
        SingleControl.getQuickMsg_aroundBody10((SingleControl) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
