/*
 * Lets AspectJ around advice proceed through SingleControl.getGrowthRanking_aroundBody184; the
 * state array must carry the SingleControl at index 0 and the JoinPoint at index 1, with nothing
 * else read.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure185 extends AroundClosure {
    public SingleControl$AjcClosure185(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores args and replays the captured state: target, join point. Always returns null.
        SingleControl.getGrowthRanking_aroundBody184((SingleControl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
