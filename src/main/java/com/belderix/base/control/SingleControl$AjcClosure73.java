/*
 * Replays getStockPoolBasic_aroundBody72 for around advice from the target, String and JoinPoint
 * stored in state. The result handed back is null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure73 extends AroundClosure {
    public SingleControl$AjcClosure73(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.getStockPoolBasic_aroundBody72((SingleControl) this.state[0], (String) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
