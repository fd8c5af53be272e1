/*
 * Replays getAttentionList_aroundBody6 when around advice proceeds, reading the SingleControl
 * target, a String, a boxed boolean, three more Strings and the JoinPoint from state.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure7 extends AroundClosure {
    public SingleControl$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only slot 2 needs Conversions.booleanValue; slots 3 to 5 are plain String casts.
        SingleControl.getAttentionList_aroundBody6((SingleControl) this.state[0], (String) this.state[1],
                Conversions.booleanValue(this.state[2]), (String) this.state[3], (String) this.state[4],
                (String) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
