/*
 * Replays removeStock_aroundBody64 when around advice proceeds, taking the SingleControl target, a
 * String and the JoinPoint from state in fixed order.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure65 extends AroundClosure {
    public SingleControl$AjcClosure65(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.removeStock_aroundBody64((SingleControl) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
