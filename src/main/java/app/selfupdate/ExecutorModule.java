/*
 * Lazily builds and caches one single-thread daemon executor, which is rebuilt when the
 * application injector changes.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor of the update screens and scans: one daemon thread per application,
 * made on first use.
 */
public final class ExecutorModule {
    private static ExecutorService executor;
    private static Injector application;

    public static synchronized ExecutorService getExecutorService(Injector injector) {
        // The injectors are compared by identity. A different application injector gets a new
        // executor, and the old one is no longer returned.
        if (executor == null || application != injector.getApplicationInjector()) {
            application = injector.getApplicationInjector();
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "SelfUpdate-background");
                // As a daemon thread, it never keeps the process alive. With one thread, tasks run
                // one at a time in submission order.
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }
}
