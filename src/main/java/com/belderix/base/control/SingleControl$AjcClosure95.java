/*
 * AspectJ around-closure holding only the SingleControl target and the JoinPoint; run ignores its
 * args, hands those two saved values to the body and returns null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure95 extends AroundClosure {
   public SingleControl$AjcClosure95(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SingleControl.getFinancialValue_aroundBody94((SingleControl)state[0], (JoinPoint)state[1]);
      return null;
   }
}
