/*
 * Coordinates cold-start class preloading. startPreloading acts once per instance and hands the
 * work to a PreloadRunnable on a new thread. That runnable preloads classes and then calls
 * scheduleStaticInitializerPreloading, which runs the static-initializer step inline or after 30
 * seconds. Progress is kept in a status string guarded by the instance monitor, which setStatus,
 * getStatus and startPreloading share.
 */
package app.selfupdate;

import com.facebook.appboost.disk.classpreload.StartupSecondaryDexPreloadTask;
import com.facebook.common.dextricks.classtracing.logger.ClassTracingLogger;
import com.facebook.debug.tracer.Tracer;
import com.facebook.katana.app.preload.PreloadFb4aColdStartClasses;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class PreloadController {
    /**
     * Volatile, so the unlocked null check in getInstance sees a fully built instance.
     */
    private static volatile PreloadController sInstance;
    /**
     * Set once under the instance lock and never reset, so a run abandoned because of class
     * tracing is not retried.
     */
    private boolean started = false;
    private String status = "not_attempted";
    private ScopeState scopeState;

    private PreloadController(Injector injector) {
        this.scopeState = new ScopeState(0, injector);
    }

    private int readPreloadMode() {
        // The gate value is narrowed to int and becomes the mode that
        // scheduleStaticInitializerPreloading interprets.
        return (int) ((ExperimentGate) ServiceLocator.getService(9875, this.scopeState)).getValue(569005857441879L);
    }

    public static final PreloadController getInstance(Injector injector) {
        if (sInstance == null) {
            synchronized (PreloadController.class) {
                // When obtain returns null, no instance is built and getInstance can return null.
                ScopeContextPool obtain = ScopeContextPool.obtain(sInstance, injector);
                if (obtain != null) {
                    try {
                        // The controller is built with the application-level injector rather than
                        // the caller's.
                        Injector applicationInjector = injector.getApplicationInjector();
                        sInstance = new PreloadController(applicationInjector);
                    } finally {
                        obtain.release();
                    }
                }
            }
        }
        return sInstance;
    }

    public static void performClassPreloading(int flags) {
        Tracer.A03("PreloadFb4aColdStartClassesController.performClassPreloading");
        try {
            // A flags value of 0 skips class preloading, but the Tracer.A02 call in finally still
            // pairs with A03.
            if (flags != 0) {
                PreloadFb4aColdStartClasses.preloadClasses();
            }
        } finally {
            Tracer.A02();
        }
    }

    public static void setStatus(PreloadController controller, String status) {
        // Uses the same monitor as getStatus and the started check, so status reads and writes do
        // not interleave.
        synchronized (controller) {
            controller.status = status;
        }
    }

    public static void scheduleStaticInitializerPreloading(PreloadController controller, String statusPrefix, int mode) {
        // Worked cases: mode 13 runs the so variant at once and 14 runs it after 30 seconds. Mode
        // 11 runs the plain variant at once, and any other non-zero mode runs it after 30 seconds.
        if (mode == 0) {
            return;
        }
        boolean withSo = mode == 14 || mode == 13;
        // Modes 11 and 13 run right away; the others wait 30 seconds.
        if (mode != 11 && mode != 13) {
            ScheduledExecutorService service = (ScheduledExecutorService) ServiceLocator.getService(34293, controller.scopeState);
            AppSessionInfo appSessionInfo = (AppSessionInfo) ServiceLocator.getService(9838, controller.scopeState);
            // The delayed runnable receives the session info so it can drop the work if the
            // session is skipped by then.
            service.schedule(new DelayedPreloadRunnable(controller, appSessionInfo, statusPrefix, withSo), 30L, TimeUnit.SECONDS);
            return;
        }
        // Immediate modes run on the calling thread, which is the preloader thread when
        // PreloadRunnable is the caller.
        performStaticInitializerPreloading(controller, statusPrefix, withSo);
    }

    public static void performStaticInitializerPreloading(PreloadController controller, String statusPrefix, boolean withSo) {
        Tracer.A03("PreloadFb4aColdStartClassesController.performStaticInitializerPreloading");
        try {
            new StringBuilder().append(statusPrefix).append("clinits_started");
            // If either preload step throws, the status stays at clinits_started, because only the
            // tracer call is in finally.
            setStatus(controller, StringUtils2.concat(statusPrefix, "clinits_started"));
            if (withSo) {
                preloadStaticInitializersWithSo();
            } else {
                preloadStaticInitializers();
            }
            new StringBuilder().append(statusPrefix).append("success_with_clinits");
            setStatus(controller, StringUtils2.concat(statusPrefix, "success_with_clinits"));
        } finally {
            Tracer.A02();
        }
    }

    public final synchronized String getStatus() {
        return this.status;
    }

    public final void startPreloading(String processName, int flags) {
        synchronized (this) {
            // A second call returns here, whatever its arguments.
            if (this.started) {
                return;
            }
            this.started = true;
        }
        // The prefix is built from the process name and flags, and every later status value starts
        // with it.
        String statusPrefix = StringUtils2.concatWithNumber(processName, ":", flags, ":");
        // With class tracing enabled, the run ends after setting the status and no thread starts.
        if (ClassTracingLogger.isEnabled()) {
            setStatus(this, "disabled_for_MDCD");
            return;
        }
        StartupSecondaryDexPreloadTask startupSecondaryDexPreloadTask = (StartupSecondaryDexPreloadTask) ServiceLocator.getService(10458, this.scopeState);
        int mode = readPreloadMode();
        // The dex preload task goes to the runnable, which calls its A02 once preloading ends.
        new Thread(new PreloadRunnable(this, statusPrefix, flags, mode, startupSecondaryDexPreloadTask), "cold_start_class_preloader").start();
    }

    private static void preloadStaticInitializers() {
    }

    private static void preloadStaticInitializersWithSo() {
    }
}
