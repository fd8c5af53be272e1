/*
 * AspectJ around-closure: run ignores its args parameter, casts the state saved at construction
 * back to SingleControl, String and JoinPoint, calls the body and returns null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure99 extends AroundClosure {
   public SingleControl$AjcClosure99(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SingleControl.getStockMarketFinance_aroundBody98((SingleControl)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
