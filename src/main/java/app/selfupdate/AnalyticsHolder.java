/*
 * Resolves the analytics service once, when the holder is built, and keeps it; a lookup result of
 * another type fails the cast right there.
 */
package app.selfupdate;

/**
 * The analytics logger of composer 360 photo events: the app's analytics service.
 */
public final class AnalyticsHolder {
    public final AnalyticsService logger;

    public AnalyticsHolder(Injector injector) {
        this.logger = (AnalyticsService) ServiceLocator.get(-1, 34199, injector);
    }
}
