/*
 * Builds one shared set of executors when the class loads: a general cached pool picked by
 * runtime, a one-thread scheduler, and an executor that runs nested work on the calling thread up
 * to a depth limit. The runtime is read from the java.runtime.name system property, and a missing
 * value counts as not Android.
 */
package app.selfupdate;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutors {
    /**
     * DepthLimitedExecutor reads INSTANCE.cachedExecutor whenever it hands off a task, so INSTANCE
     * must be set before such a hand-off.
     */
    public static final AppExecutors INSTANCE = new AppExecutors();
    public final ExecutorService cachedExecutor;
    public final ScheduledExecutorService scheduledExecutor;
    public final Executor serialExecutor;

    private AppExecutors() {
        boolean notAndroid;
        String property = System.getProperty("java.runtime.name");
        if (property == null) {
            notAndroid = true;
        } else {
            // Locale.US keeps the lower-casing the same under any default locale, so a match on
            // "android" does not depend on it.
            notAndroid = !property.toLowerCase(Locale.US).contains("android");
        }
        if (notAndroid) {
            this.cachedExecutor = Executors.newCachedThreadPool();
        } else {
            this.cachedExecutor = AndroidExecutors.newCachedThreadPool();
        }
        this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        this.serialExecutor = new DepthLimitedExecutor();
    }
}
