/*
 * Resumes getStockPoolUpHold_aroundBody74 for around advice using the SingleControl target, a
 * String, a boxed boolean and the JoinPoint from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure75 extends AroundClosure {
    public SingleControl$AjcClosure75(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.booleanValue unwraps state[2] into a primitive boolean before the call.
        SingleControl.getStockPoolUpHold_aroundBody74((SingleControl) this.state[0], (String) this.state[1],
                Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
