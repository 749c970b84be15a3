/*
 * Default ExecutorFactory2, which builds executors with one thread from a given ThreadFactory.
 * Each executor is wrapped in an unconfigurable view, so callers cannot cast it back and change
 * its pool settings.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DefaultExecutorFactory implements ExecutorFactory2 {
    @Override
    public ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, int i) {
        int poolSize = 1;
        // Core and maximum size are both 1 and the queue is unbounded, so tasks run one at a time
        // in the order submitted. Core timeout lets the thread exit after 60 seconds idle, and a
        // new one is made for the next task.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public ScheduledExecutorService newScheduledExecutor(int i, ThreadFactory threadFactory, int j) {
        // The scheduled pool keeps one core thread.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }
}
