/*
 * Replays the wrapped getIndustryLeading body for AspectJ around advice, unpacking eight state
 * slots: the target, three Strings, two ints, a boolean and the JoinPoint.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure13 extends AroundClosure {
    public SingleControl$AjcClosure13(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2, 4 and 6 are boxed and are unboxed here, and a wrong slot order breaks the
        // casts.
        SingleControl.getIndustryLeading_aroundBody12((SingleControl) state[0], (String) state[1], Conversions.intValue(state[2]), (String) state[3], Conversions.intValue(state[4]), (String) state[5], Conversions.booleanValue(state[6]), (JoinPoint) state[7]);
        return null;
    }
}
