/*
 * Carries an Android Context and the SingleControl target so that around advice can proceed into
 * getYanjiuyuanList_aroundBody20.
 */
package com.belderix.base.control;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure21 extends AroundClosure {
    public SingleControl$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SingleControl.getYanjiuyuanList_aroundBody20((SingleControl) this.state[0], (Context) this.state[1],
                (JoinPoint) this.state[2]);
        // Returns null whatever the body does, so proceed yields null here.
        return null;
    }
}
