/*
 * Lets AspectJ around advice proceed by calling SingleControl.getBindCode_aroundBody194; the state
 * array must carry the SingleControl, a String and the JoinPoint at indexes 0, 1 and 2.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure195 extends AroundClosure {
    public SingleControl$AjcClosure195(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores args and replays the captured state: target, String, join point. Always returns null.
        SingleControl.getBindCode_aroundBody194((SingleControl) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
