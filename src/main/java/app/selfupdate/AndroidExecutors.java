/*
 * Holds only a static factory, and the private constructor keeps the class from being
 * instantiated.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executors sized for Android, where idle threads cost more than on a desktop JVM.
 */
public final class AndroidExecutors {

    private AndroidExecutors() {
    }

    /**
     * Like Executors.newCachedThreadPool, but idle threads end after one second instead of a
     * minute.
     */
    public static ExecutorService newCachedThreadPool() {
        // No core threads and a SynchronousQueue: a task goes straight to an idle thread or gets a
        // new one and never waits in a queue. The thread count follows the burst size, and idle
        // threads end after one second.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }
}
