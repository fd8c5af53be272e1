/*
 * Replays getKLine_aroundBody44 for around advice. state holds the target, a String, two boxed
 * ints, two boxed booleans and the JoinPoint.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure45 extends AroundClosure {
    public SingleControl$AjcClosure45(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Each primitive slot goes through Conversions so that the boxed values become plain ints
        // and booleans. Slots 1 to 6 must stay in the order they were packed.
        SingleControl.getKLine_aroundBody44((SingleControl) this.state[0], (String) this.state[1],
                Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]),
                Conversions.booleanValue(this.state[4]), Conversions.booleanValue(this.state[5]),
                (JoinPoint) this.state[6]);
        return null;
    }
}
