/*
 * Lets AspectJ around advice resume SingleControl.getArticle_aroundBody16, reading the target, a
 * String, an int and the JoinPoint from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure17 extends AroundClosure {
    public SingleControl$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[2] arrives boxed, so Conversions.intValue unwraps it. The args parameter of run is
        // ignored.
        SingleControl.getArticle_aroundBody16((SingleControl) this.state[0], (String) this.state[1],
                Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
