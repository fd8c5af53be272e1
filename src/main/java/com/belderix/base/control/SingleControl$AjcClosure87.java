/*
 * AspectJ around-closure: run ignores its args parameter, casts the state saved at construction
 * back to SingleControl, String and JoinPoint, calls the body, and returns null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleControl$AjcClosure87 extends AroundClosure {
   public SingleControl$AjcClosure87(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SingleControl.getStockPoolBoardInfoFormZXG_aroundBody86((SingleControl)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
