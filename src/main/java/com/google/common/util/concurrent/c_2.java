/*
 * Runnable that calls one of five static actions, chosen by the kind code fixed at construction,
 * and casts the stored target to the type that action takes.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public final class c_2 implements Runnable {
  public final int a;
  public final Object b;
  public c_2(Object target, int kind) {
    a = kind;
    b = target;
  }

  @Override
  public final void run() {
    switch (a) {
      case 0:
        AbstractExecutionThreadService$1.b((AbstractExecutionThreadService$1) b);
        return;
      case 1:
        JdkFutureAdapters.ListenableFutureAdapter.b((JdkFutureAdapters.ListenableFutureAdapter) b);
        return;
      case 2:
        WrappingExecutorService.a((Callable) b);
        return;
      case 3:
        ClosingFuture.a((AutoCloseable) b);
        return;
      // Kinds above 3 or below 0 all land here, and a target of another type fails with
      // ClassCastException.
      default:
        Futures.b((ScheduledFuture) b);
    }
  }
}
