/*
 * Names each new thread with the prefix, "-", and a counter starting at 1, e.g. prefix "io" gives
 * io-1, io-2; the AtomicLong keeps the numbers unique across concurrent callers.
 */
package app.selfupdate;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Simple thread factory for providing threads with a given prefix
 */
public final class NamedThreadFactory2 implements ThreadFactory {

  private String prefix;
  private AtomicLong counter;

  public NamedThreadFactory2(String prefix) {
    this.prefix = prefix;
    counter = new AtomicLong(0);
  }

  @Override
  public Thread newThread(Runnable r) {
    Thread thread = new Thread(r, StringUtils2.concatLong(prefix, "-", counter.incrementAndGet()));
    return thread;
  }
}
