/*
 * Wraps a Future together with a resize operation so that cancel stops both, and lets callers
 * block until the future finishes.
 */
package app.selfupdate;

import java.util.concurrent.Future;

public final class FutureTaskHandle implements Cancellable {
  private final Future impl;
  private final ResizeOperation cleanup;

  public FutureTaskHandle(Future implementation, ResizeOperation cleanup) {
    this.impl = implementation;
    this.cleanup = cleanup;
  }

  @Override
  public final void await() {
    try {
      this.impl.get();
    } catch (Throwable th) {
      // Rethrows whatever get throws, including a checked ExecutionException or
      // InterruptedException, without wrapping it or declaring it.
      throw sneakyThrow(th);
    }
  }

  @Override
  public final void cancel() {
    // Passing false lets a task that is already running continue; the resize operation is then
    // cancelled directly.
    this.impl.cancel(false);
    this.cleanup.cancel();
  }

  /**
   * The cast to the type parameter lets a checked exception escape unchecked, and the
   * RuntimeException return type lets callers write throw in front of the call.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
    throw (T) exception;
  }
}
