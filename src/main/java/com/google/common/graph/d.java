/*
 * Function that forwards apply to one of three static methods of AbstractBaseGraph$2, passing the
 * stored receiver and the input.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class d implements Function {
  public final int a;
  public final AbstractBaseGraph$2 b;
  public d(AbstractBaseGraph$2 receiver, int kind) {
    a = kind;
    b = receiver;
  }

  @Override
  public final Object apply(Object object) {
    switch (a) {
      case 0:
        return AbstractBaseGraph$2.i(b, object);
      case 1:
        return AbstractBaseGraph$2.b(b, object);
      // Any kind other than 0 or 1 lands here.
      default:
        return AbstractBaseGraph$2.h(b, object);
    }
  }
}
