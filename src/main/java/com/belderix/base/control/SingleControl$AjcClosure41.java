/*
 * Resumes getMLine_aroundBody40 when around advice proceeds, taking the SingleControl target, a
 * String, a boxed int and the JoinPoint from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure41 extends AroundClosure {
    public SingleControl$AjcClosure41(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intValue unboxes state[2] before the call.
        SingleControl.getMLine_aroundBody40((SingleControl) this.state[0], (String) this.state[1],
                Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
