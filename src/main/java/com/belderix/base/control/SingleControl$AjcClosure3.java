/*
 * Lets around advice proceed into getSubscriptionV3_aroundBody2, passing the SingleControl target,
 * a long and the JoinPoint unpacked from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure3 extends AroundClosure {
    public SingleControl$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The long sits boxed in state[1], so Conversions.longValue turns it back into a
        // primitive.
        SingleControl.getSubscriptionV3_aroundBody2((SingleControl) this.state[0], Conversions.longValue(this.state[1]),
                (JoinPoint) this.state[2]);
        return null;
    }
}
