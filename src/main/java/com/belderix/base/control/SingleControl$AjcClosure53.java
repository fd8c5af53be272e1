/*
 * Lets around advice proceed into getStockRankingList_aroundBody52 with the target, a String,
 * three boxed ints and the JoinPoint held in state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure53 extends AroundClosure {
    public SingleControl$AjcClosure53(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The three ints in slots 2 to 4 are unboxed in order. run discards its args parameter and
        // returns null.
        SingleControl.getStockRankingList_aroundBody52((SingleControl) this.state[0], (String) this.state[1],
                Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]),
                Conversions.intValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
