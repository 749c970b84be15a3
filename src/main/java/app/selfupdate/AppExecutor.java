/*
 * Wraps a scheduled thread pool in Guava's listening decorator and forwards all calls to it, so
 * one object can be given to code that expects any of the executor interfaces it implements. Plain
 * submissions go through the forwarding base class. The four schedule methods are forwarded
 * explicitly because that base class covers only ListeningExecutorService.
 */
package app.selfupdate;

import com.google.common.util.concurrent.ForwardingListeningExecutorService;
import com.google.common.util.concurrent.ListenableScheduledFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A pool of daemon threads, serving as every executor type the code casts the executor services
 * to: plain, listening, scheduled and background.
 */
public final class AppExecutor extends ForwardingListeningExecutorService
        implements UploadExecutor, ListeningScheduledExecutorService, ExecutorHandle, ListeningExecutor, _0SZ, _0dv, _0tU {
    private final ListeningScheduledExecutorService delegate;

    public AppExecutor(String name, int threads) {
        // Threads are named name-0, name-1 and so on, and they are daemons, so they do not keep
        // the process alive; the given thread count is the pool's core size.
        this.delegate = MoreExecutors.listeningDecorator(Executors.newScheduledThreadPool(threads,
                new ThreadFactoryBuilder().setNameFormat(name + "-%d").setDaemon(true).build()));
    }

    @Override
    protected ListeningScheduledExecutorService delegate() {
        // Returns the scheduled decorator, so base-class methods such as submit and shutdown reach
        // the same pool.
        return this.delegate;
    }

    @Override
    public ListenableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return this.delegate.schedule(command, delay, unit);
    }

    @Override
    public <V> ListenableScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return this.delegate.schedule(callable, delay, unit);
    }

    @Override
    public ListenableScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return this.delegate.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ListenableScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return this.delegate.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
