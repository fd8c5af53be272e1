/*
 * Replays the wrapped getStockMarketEps body when AspectJ around advice proceeds, using the state
 * captured at construction.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure107 extends AroundClosure {
    public SingleControl$AjcClosure107(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts throw ClassCastException if the state slots are out of order.
        SingleControl.getStockMarketEps_aroundBody106((SingleControl) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
