/*
 * Lets around advice proceed into getStockBaseInfo_aroundBody54 by unpacking the SingleControl
 * target, a String and the JoinPoint from state, then returns null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure55 extends AroundClosure {
    public SingleControl$AjcClosure55(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.getStockBaseInfo_aroundBody54((SingleControl) this.state[0], (String) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
