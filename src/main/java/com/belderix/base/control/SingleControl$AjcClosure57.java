/*
 * Replays getStockList_aroundBody56 for around advice with only the SingleControl target and the
 * JoinPoint from state; nothing else is passed.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure57 extends AroundClosure {
    public SingleControl$AjcClosure57(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.getStockList_aroundBody56((SingleControl) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
