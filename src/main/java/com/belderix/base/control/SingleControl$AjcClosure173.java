/*
 * Lets AspectJ around advice proceed through SingleControl.getProductFeedsHome_aroundBody172; the
 * state array must carry the SingleControl, a boxed long and the JoinPoint at indexes 0, 1 and 2.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure173 extends AroundClosure {
    public SingleControl$AjcClosure173(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores args and replays the captured state: target, long, join point. Always returns null.
        SingleControl.getProductFeedsHome_aroundBody172((SingleControl) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
