/*
 * Runs the language pack prefetch on a background executor, one run at a time. The constructor
 * keeps the application injector as params and wraps the executor looked up as 34305 for the
 * Scheduler. TaskBuilder turns an injector into a Callable that creates a new
 * LanguagePackPrefetcher and prefetches. Scheduler submits such a task only when no other task is
 * running, and sends its result or failure to a FutureCallback.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The background download of the device locale's language pack (service 41476): its scheduler
 * runs one prefetch at a time on the background executor, built by its task builder from its
 * parameters.
 */
public class LanguagePackDownloadJob {
    public final Scheduler scheduler;
    public final TaskBuilder taskBuilder = new TaskBuilder();
    public final Injector params;

    public LanguagePackDownloadJob(Injector injector) {
        this.params = injector.getApplicationInjector();
        // listeningDecorator makes submit return futures that the scheduler can attach a callback
        // to.
        this.scheduler = new Scheduler(MoreExecutors.listeningDecorator(
                (ExecutorService) ServiceLocator.lookup(-1, 34305, injector)));
    }

    /** Builds the prefetch task for an injector. */
    public static final class TaskBuilder {
        public Callable<Boolean> build(Injector injector) {
            // A new prefetcher is made for each run, so nothing carries over between runs; its
            // Boolean result is what the callback receives.
            return () -> new LanguagePackPrefetcher(injector).prefetch(null);
        }
    }

    /** Runs a task unless one is running; its outcome goes to the callback. */
    public static final class Scheduler {
        private final ListeningExecutorService executor;
        /**
         * True from a successful schedule until that task ends, and shared by every caller of this
         * scheduler.
         */
        private final AtomicBoolean running = new AtomicBoolean();

        Scheduler(ListeningExecutorService executor) {
            this.executor = executor;
        }

        public boolean schedule(Callable<Boolean> task, FutureCallback<Boolean> callback) {
            // compareAndSet checks and claims in one step, so two threads calling at once cannot
            // both start a run. The one that loses gets false, and its task is dropped, not
            // queued.
            if (!running.compareAndSet(false, true)) {
                return false;
            }
            // directExecutor runs the callback on whichever thread completes the future, or right
            // away in addCallback if the future is already done.
            Futures.addCallback(executor.submit(() -> {
                try {
                    return task.call();
                } finally {
                    // Cleared inside the task, even when it throws, so a failed run does not block
                    // later ones. Because it is cleared before the callback runs, a new run may
                    // start while the previous callback is still pending.
                    running.set(false);
                }
            }), callback, MoreExecutors.directExecutor());
            return true;
        }
    }
}
