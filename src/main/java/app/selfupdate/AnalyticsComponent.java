/*
 * Fetches the analytics service once, at construction, and keeps it in the public field.
 */
package app.selfupdate;

/**
 * The analytics logger of 360 photo events (service 25248): the app's analytics service.
 */
public final class AnalyticsComponent {
    public final AnalyticsService logger;

    public AnalyticsComponent(Injector injector) {
        this.logger = (AnalyticsService) ServiceLocator.get(-1, 34199, injector);
    }
}
