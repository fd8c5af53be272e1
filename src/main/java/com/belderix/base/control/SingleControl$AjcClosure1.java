/*
 * Resumes the wrapped getZXGNewsList body when AspectJ around advice proceeds, using the target
 * and arguments stored in state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure1 extends AroundClosure {
    public SingleControl$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match the array passed to the constructor, and slot 2 holds a boxed int.
        SingleControl.getZXGNewsList_aroundBody0((SingleControl) state[0], (String) state[1], Conversions.intValue(state[2]), (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
