/*
 * Resumes getFinanceCalendar_aroundBody68 for around advice. Here the boxed int in state comes
 * before the String, not after it.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure69 extends AroundClosure {
    public SingleControl$AjcClosure69(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is unboxed with Conversions.intValue, slot 2 is cast to String and slot 3 is the
        // JoinPoint.
        SingleControl.getFinanceCalendar_aroundBody68((SingleControl) this.state[0],
                Conversions.intValue(this.state[1]), (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
