/*
 * AspectJ around-closure whose run reads the state saved at construction, unboxes slot 1 to an int
 * with Conversions.intValue, casts the other slots to SingleControl, two Strings and JoinPoint,
 * calls the body and returns null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure89 extends AroundClosure {
   public SingleControl$AjcClosure89(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SingleControl.getStockPoolArticles_aroundBody88((SingleControl)state[0], Conversions.intValue(state[1]), (String)state[2], (String)state[3], (JoinPoint)state[4]);
      return null;
   }
}
