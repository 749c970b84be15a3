package app.selfupdate;

import java.lang.reflect.InvocationHandler;

/// Factory for handlers that forward calls to a target; returns null for a null target.
public final class InvocationHandlers {

  /**
   * A null target yields a null handler rather than a handler that fails on each call.
   */
  public static InvocationHandler createHandler(Object target) {
    if (target == null) return null;
    return new DelegatingInvocationHandler(target);
  }
}
