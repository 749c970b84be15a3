/*
 * Two atomic counters, raised and lowered by the lifecycle callbacks, hold how many activities are
 * started and how many are resumed. Every query is derived from them: isActive, isInApp, isSkipped
 * and both background checks read the started count, while isPaused and isAnyWindowActive read the
 * resumed one. The session id is random per instance, so each new AppSessionInfo starts a new
 * session.
 */
package app.selfupdate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Foreground/background state of the app (service 9838), counted from the activity lifecycle,
 * plus the id of this app session. Register it with
 * {@link Application#registerActivityLifecycleCallbacks} to feed it.
 */
public class AppSessionInfo implements Application.ActivityLifecycleCallbacks, AppStateManager {
    public static final int SERVICE_ID = 9838;

    public final String sessionId = UUID.randomUUID().toString();
    /**
     * Atomic, so that callbacks and readers on other threads see current counts without locks.
     */
    private final AtomicInteger startedActivities = new AtomicInteger();
    private final AtomicInteger resumedActivities = new AtomicInteger();

    /**
     * Casts whatever the locator returns for SERVICE_ID, so another type registered there throws
     * ClassCastException.
     */
    public static AppSessionInfo get(Injector injector) {
        return (AppSessionInfo) ServiceLocator.getService(SERVICE_ID, injector);
    }

    /** True while an activity of the app is started. */
    public boolean isActive() {
        return startedActivities.get() > 0;
    }

    /** YES while an activity is resumed, NO while none is started, UNSET in between. */
    public com.facebook.common.util.TriState getForegroundState() {
        // Example: one activity started and resumed gives counts of 1 and 1, so YES. After
        // onActivityPaused the counts are 1 and 0, so UNSET. After onActivityStopped they are 0
        // and 0, so NO.
        if (!isPaused()) {
            return com.facebook.common.util.TriState.YES;
        }
        return isActive() ? com.facebook.common.util.TriState.UNSET : com.facebook.common.util.TriState.NO;
    }

    public boolean isInBackground() {
        return !isActive();
    }

    public boolean isBackgrounded() {
        return !isActive();
    }

    public boolean isInApp() {
        return isActive();
    }

    /** True while an activity of the app is resumed. */
    public boolean isAnyWindowActive() {
        return !isPaused();
    }

    /** True when no activity is resumed. */
    public boolean isPaused() {
        // The test is <= 0 rather than == 0, so a count below zero also reads as paused.
        return resumedActivities.get() <= 0;
    }

    /** Deferred warm-up work is skipped while the app is in the background. */
    public boolean isSkipped() {
        return isInBackground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.incrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities.decrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities.incrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities.decrementAndGet();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
