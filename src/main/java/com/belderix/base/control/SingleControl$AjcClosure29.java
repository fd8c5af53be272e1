/*
 * Resumes getInvestorsLessonMore_aroundBody28 for around advice from state, in this order: target,
 * String, boxed int, String, JoinPoint.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure29 extends AroundClosure {
    public SingleControl$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only slot 2 needs unboxing through Conversions.intValue; the other slots are plain
        // casts.
        SingleControl.getInvestorsLessonMore_aroundBody28((SingleControl) this.state[0], (String) this.state[1],
                Conversions.intValue(this.state[2]), (String) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
