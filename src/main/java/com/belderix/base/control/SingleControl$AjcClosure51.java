/*
 * Replays getPlateStockList_aroundBody50 when around advice proceeds, reading the SingleControl
 * target, a String, four boxed ints and the JoinPoint from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure51 extends AroundClosure {
    public SingleControl$AjcClosure51(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 2 through 5 each pass through Conversions.intValue, and the JoinPoint in slot 6
        // comes last.
        SingleControl.getPlateStockList_aroundBody50((SingleControl) this.state[0], (String) this.state[1],
                Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]),
                Conversions.intValue(this.state[4]), Conversions.intValue(this.state[5]), (JoinPoint) this.state[6]);
        return null;
    }
}
