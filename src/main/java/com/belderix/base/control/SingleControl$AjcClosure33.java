/*
 * Resumes getCustomServiceOld_aroundBody32 when around advice proceeds, reading the target, a
 * String, a boxed int and the JoinPoint from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure33 extends AroundClosure {
    public SingleControl$AjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.getCustomServiceOld_aroundBody32((SingleControl) this.state[0], (String) this.state[1],
                Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        // null is returned regardless of the body's outcome.
        return null;
    }
}
