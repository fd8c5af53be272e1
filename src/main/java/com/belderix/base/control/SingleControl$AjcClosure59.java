/*
 * Lets around advice proceed into addStock_aroundBody58, casting state[0] to SingleControl,
 * state[1] to String and state[2] to JoinPoint.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure59 extends AroundClosure {
    public SingleControl$AjcClosure59(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.addStock_aroundBody58((SingleControl) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
