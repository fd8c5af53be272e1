/*
 * Lets around advice proceed into getIndustyStockList_aroundBody48. state carries the
 * SingleControl target, three boxed ints and the JoinPoint.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure49 extends AroundClosure {
    public SingleControl$AjcClosure49(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Each int is unboxed with Conversions.intValue in slot order one to three, then the
        // JoinPoint from slot four is passed last.
        SingleControl.getIndustyStockList_aroundBody48((SingleControl) this.state[0],
                Conversions.intValue(this.state[1]), Conversions.intValue(this.state[2]),
                Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
