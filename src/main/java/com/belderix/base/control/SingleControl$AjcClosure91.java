/*
 * AspectJ around-closure: run ignores its args parameter, casts the saved state back to
 * SingleControl, String and JoinPoint in that slot order, calls the body and returns null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure91 extends AroundClosure {
   public SingleControl$AjcClosure91(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SingleControl.getStockMarketSimpleCase_aroundBody90((SingleControl)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
