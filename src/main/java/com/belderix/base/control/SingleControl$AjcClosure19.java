/*
 * Replays SingleControl.getArticleList_aroundBody18 when around advice proceeds, using the values
 * the constructor packed into state rather than run's own argument.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure19 extends AroundClosure {
    public SingleControl$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 are Strings, slot 3 is a boxed int and slot 4 is the JoinPoint, so
        // reordering the packing breaks these casts.
        SingleControl.getArticleList_aroundBody18((SingleControl) this.state[0], (String) this.state[1],
                (String) this.state[2], Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
