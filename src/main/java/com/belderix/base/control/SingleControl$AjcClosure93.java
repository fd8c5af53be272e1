/*
 * AspectJ around-closure over a seven-slot state array: run casts slot 0 to SingleControl, unboxes
 * slots 1, 3 and 5 to int, casts slots 2 and 4 to String and slot 6 to JoinPoint, then calls the
 * body and returns null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure93 extends AroundClosure {
   public SingleControl$AjcClosure93(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SingleControl.getTotalMarketValue_aroundBody92((SingleControl)state[0], Conversions.intValue(state[1]), (String)state[2], Conversions.intValue(state[3]), (String)state[4], Conversions.intValue(state[5]), (JoinPoint)state[6]);
      return null;
   }
}
