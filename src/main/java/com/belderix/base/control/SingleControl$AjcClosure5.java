/*
 * Resumes getRetroactiveV3_aroundBody4 for around advice from a ten-slot state: target, two longs,
 * five Strings, another long and the JoinPoint.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure5 extends AroundClosure {
    public SingleControl$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The longs in slots 1, 2 and 8 are unboxed with Conversions.longValue. Slots 3 to 7 are
        // cast to String directly, so the packing order must match exactly.
        SingleControl.getRetroactiveV3_aroundBody4((SingleControl) this.state[0], Conversions.longValue(this.state[1]),
                Conversions.longValue(this.state[2]), (String) this.state[3], (String) this.state[4],
                (String) this.state[5], (String) this.state[6], (String) this.state[7],
                Conversions.longValue(this.state[8]), (JoinPoint) this.state[9]);
        return null;
    }
}
