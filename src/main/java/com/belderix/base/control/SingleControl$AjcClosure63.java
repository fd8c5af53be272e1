/*
 * Lets around advice continue into checkStock_aroundBody62 with the target, String and JoinPoint
 * read from state. run's own argument array goes unused.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure63 extends AroundClosure {
    public SingleControl$AjcClosure63(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.checkStock_aroundBody62((SingleControl) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
