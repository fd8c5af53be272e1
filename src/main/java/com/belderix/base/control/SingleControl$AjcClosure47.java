/*
 * Replays getKLine_aroundBody46, whose state, unlike the one for getKLine_aroundBody44, adds a
 * String between the two boxed booleans, followed by the JoinPoint.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure47 extends AroundClosure {
    public SingleControl$AjcClosure47(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 5 is a String while slots 4 and 6 are booleans, so this closure's state layout
        // cannot be used for getKLine_aroundBody44.
        SingleControl.getKLine_aroundBody46((SingleControl) this.state[0], (String) this.state[1],
                Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]),
                Conversions.booleanValue(this.state[4]), (String) this.state[5],
                Conversions.booleanValue(this.state[6]), (JoinPoint) this.state[7]);
        return null;
    }
}
