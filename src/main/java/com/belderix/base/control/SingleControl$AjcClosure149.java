/*
 * Replays the wrapped getLimitUpIndustryStockList body for around advice, using the target, an int
 * and two Strings from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure149 extends AroundClosure {
    public SingleControl$AjcClosure149(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds a boxed int, and the JoinPoint follows the two Strings in slot 4.
        SingleControl.getLimitUpIndustryStockList_aroundBody148((SingleControl) state[0], Conversions.intValue(state[1]), (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
