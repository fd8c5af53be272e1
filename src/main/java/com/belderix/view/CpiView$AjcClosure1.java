/*
 * Holds a CpiView and its join point as AspectJ around-closure state; run unpacks both, calls
 * goCalculate_aroundBody0 and returns null.
 */
package com.belderix.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CpiView$AjcClosure1 extends AroundClosure {
	public CpiView$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		CpiView.goCalculate_aroundBody0((CpiView) state[0], (org.aspectj.lang.JoinPoint) state[1]);
		return null;
	}
}
