/*
 * Makes executors with one thread, plain or scheduled, from a ThreadFactory; ExecutorFactoryHolder
 * keeps the implementation in use.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory2 {
    ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, int i);

    ScheduledExecutorService newScheduledExecutor(int i, ThreadFactory threadFactory, int j);
}
