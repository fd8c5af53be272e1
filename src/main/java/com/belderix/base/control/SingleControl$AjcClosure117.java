/*
 * Replays the wrapped getProductAIStock body for around advice, passing the target, a String and
 * an int taken from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure117 extends AroundClosure {
    public SingleControl$AjcClosure117(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args given to run are ignored; state alone supplies the call.
        SingleControl.getProductAIStock_aroundBody116((SingleControl) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
