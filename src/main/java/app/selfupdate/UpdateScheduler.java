/*
 * Holds one application-wide instance with the clock, config reader, alarm scheduler and
 * preferences that the later self-update steps are scheduled with. A00 builds it lazily under
 * double-checked locking on the class, and getInstance only forwards to A00. Whatever injector a
 * caller passes, the instance is always wired from that injector's application injector.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * Schedules the self-update steps that run later (the auto-start wait and its timeout) with the
 * clock, config, alarms and preferences they need (service 41496).
 */
public class UpdateScheduler {
    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees its fields fully
     * set.
     */
    private static volatile UpdateScheduler instance;

    public final Clock2 clock;
    public final ConfigReader mobileConfig;
    public final AlarmScheduler alarmScheduler;
    public final FbSharedPreferences prefs;

    /**
     * Three dependencies come from the service locator by id; the alarm scheduler is built here
     * from the same injector.
     */
    public UpdateScheduler(Injector injector) {
        this.clock = (Clock2) ServiceLocator.getService(33585, injector);
        this.mobileConfig = (ConfigReader) ServiceLocator.getService(9875, injector);
        this.alarmScheduler = new AlarmScheduler(injector);
        this.prefs = (FbSharedPreferences) ServiceLocator.getService(34166, injector);
    }

    /** The application's instance, built on first use. */
    public static UpdateScheduler A00(Injector injector) {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from building two instances.
        if (instance == null) {
            synchronized (UpdateScheduler.class) {
                if (instance == null) {
                    // Built from the application injector, not the caller's, so every caller gets
                    // the same wiring.
                    instance = new UpdateScheduler(injector.getApplicationInjector());
                }
            }
        }
        return instance;
    }

    public static UpdateScheduler getInstance(Injector injector) {
        return A00(injector);
    }
}
