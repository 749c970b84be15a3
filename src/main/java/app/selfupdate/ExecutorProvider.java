/*
 * Lookups of executors and handlers registered under fixed ids, where every method is a single
 * ServiceLocator lookup and many share an id. The return type is inferred from the caller's
 * assignment through an unchecked cast, so asking for the wrong type fails with ClassCastException
 * at the call site.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/**
 * The executors and handlers the injector has registered: 34305 background executor, 34304
 * executor service, 34280 scheduled executor, 34267 upload executor, 34301 main-thread handler,
 * 34285 main-thread executor.
 */
public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    /** The main thread's executor, which the code runs its UI work on. */
    public static <T> T get() {
        // This is the only lookup using ServiceLocator.current(). Its id differs from
        // get(Injector), which gives 34305, so the two overloads are not interchangeable.
        return (T) ServiceLocator.lookup(-1, 34285, ServiceLocator.current());
    }

    public static <T> T get(Injector injector) {
        // get, getBackgroundExecutor, getExecutor and provideExecutor all look up 34305 and return
        // the same service.
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }

    public static <T> T getBackgroundExecutor(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }

    public static <T> T getExecutor(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }

    public static <T> T provideExecutor(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }

    public static <T> T getExecutorService(Injector injector) {
        // getExecutorService, executorService and create all look up 34304.
        return (T) ServiceLocator.lookup(-1, 34304, injector);
    }

    public static <T> T executorService(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34304, injector);
    }

    public static <T> T create(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34304, injector);
    }

    public static <T> T getScheduled(Injector injector) {
        // getScheduled and scheduledExecutor both look up 34280.
        return (T) ServiceLocator.lookup(-1, 34280, injector);
    }

    public static <T> T scheduledExecutor(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34280, injector);
    }

    public static <T> T getUploadExecutor(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34267, injector);
    }

    /** The executor results are delivered on: the main thread's. */
    public static <T> T getCallbackExecutor(Injector injector) {
        // Uses the same id 34285 as the no-argument get(), but looks it up in the given injector.
        return (T) ServiceLocator.lookup(-1, 34285, injector);
    }

    public static Handler getMainHandler(Injector injector) {
        return (Handler) ServiceLocator.lookup(-1, 34301, injector);
    }

    /**
     * A0F, A0G, A0H, A0I and A0A repeat the 34305 lookup.
     */
    public static <T> T A0F(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }
    public static <T> T A0G(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }
    public static <T> T A0H(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }
    public static <T> T A0I(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }
    public static <T> T A0A(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34305, injector);
    }
    public static <T> T A0L(Injector injector) {
        // A0L, A0M and A0N repeat the 34304 lookup.
        return (T) ServiceLocator.lookup(-1, 34304, injector);
    }
    public static <T> T A0M(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34304, injector);
    }
    public static <T> T A0N(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34304, injector);
    }
    /**
     * A0Q, A0S and A0T repeat the 34280 lookup.
     */
    public static <T> T A0Q(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34280, injector);
    }
    public static <T> T A0S(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34280, injector);
    }
    public static <T> T A0T(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34280, injector);
    }
    public static Handler A01(Injector injector) {
        // A01 and A04 go through getMainHandler, so both use id 34301; A04 returns that handler's
        // looper.
        return getMainHandler(injector);
    }

    public static Looper A04(Injector injector) {
        return getMainHandler(injector).getLooper();
    }
}
