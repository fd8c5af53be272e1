/*
 * Replays the wrapped getProductLineChartData body for around advice, using the target, a long, a
 * String and an int from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure131 extends AroundClosure {
    public SingleControl$AjcClosure131(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 3 hold boxed values that are unboxed before the call.
        SingleControl.getProductLineChartData_aroundBody130((SingleControl) state[0], Conversions.longValue(state[1]), (String) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
