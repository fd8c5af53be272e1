/*
 * Replays the wrapped getPreferredStock body for around advice, unpacking the target, a String, a
 * long, an int, a String, an int and the JoinPoint from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure15 extends AroundClosure {
    public SingleControl$AjcClosure15(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2, 3 and 5 are boxed and are unboxed before the call.
        SingleControl.getPreferredStock_aroundBody14((SingleControl) state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.intValue(state[3]), (String) state[4], Conversions.intValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
