/*
 * Replays the wrapped getSimpleCaseDividend body for around advice, with the target and two String
 * arguments taken from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure105 extends AroundClosure {
    public SingleControl$AjcClosure105(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The JoinPoint sits last, after the method's own arguments.
        SingleControl.getSimpleCaseDividend_aroundBody104((SingleControl) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
