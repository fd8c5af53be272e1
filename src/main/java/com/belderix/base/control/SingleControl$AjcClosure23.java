/*
 * Replays getMainPageHeaderInfo_aroundBody22 with only the SingleControl target and the JoinPoint,
 * both taken from state, and hands null back to the advice.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure23 extends AroundClosure {
    public SingleControl$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.getMainPageHeaderInfo_aroundBody22((SingleControl) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
