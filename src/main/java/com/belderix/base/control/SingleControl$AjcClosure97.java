/*
 * AspectJ around-closure over an eight-slot state array: run casts slot 0 to SingleControl,
 * unboxes slots 2 and 6 to int, casts slots 1, 3, 4 and 5 to String and slot 7 to JoinPoint, calls
 * the body, returns null.
 */
package com.belderix.base.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleControl$AjcClosure97 extends AroundClosure {
   public SingleControl$AjcClosure97(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SingleControl.getIndustryFinancialValue_aroundBody96((SingleControl)state[0], (String)state[1], Conversions.intValue(state[2]), (String)state[3], (String)state[4], (String)state[5], Conversions.intValue(state[6]), (JoinPoint)state[7]);
      return null;
   }
}
