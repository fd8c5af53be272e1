/*
 * Lets AspectJ around advice proceed by calling SingleControl.getProductHome_aroundBody174; state
 * must hold the SingleControl, a boxed long and the JoinPoint at indexes 0, 1 and 2.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure175 extends AroundClosure {
    public SingleControl$AjcClosure175(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores args and replays the captured state: target, long, join point. Always returns null.
        SingleControl.getProductHome_aroundBody174((SingleControl) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
