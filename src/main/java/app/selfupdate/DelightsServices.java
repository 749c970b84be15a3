/*
 * register binds each lookup id to a constructor reference. It uses registerSingleton for the
 * window manager and the analytics logger, and register for the rest.
 */
package app.selfupdate;

import com.facebook.bladerunner.RTLogger;

/**
 * The services of 360 photos, delights animations, real-time logging and counters by the
 * ids the code looks them up under.
 */
public final class DelightsServices {
    private DelightsServices() {
    }

    public static void register() {
        ServiceLocator.register(41807, ShowreelErrorLogger::new);
        // The Showreel video plugin's logging and gates.
        ServiceLocator.register(41810, ShowreelLoggingHelper::new);
        // Delights: the floating window's params and the window showing the one floating view,
        // and the builder of a launched delight's tracking data or animation request.
        ServiceLocator.registerSingleton(32924, ViewWindowManager::new);
        ServiceLocator.register(41392, KeyframesRequestBuilder::new);
        // 360 photos: the analytics logger of their events.
        ServiceLocator.registerSingleton(25248, AnalyticsComponent::new);
    }
}
