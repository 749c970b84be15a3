package app.selfupdate;

/**
 * The analytics logger (service 34199) as the feed's ad code names it; the same service as
 * {@link com.facebook.analytics.AnalyticsClientModule}.
 */
public interface AnalyticsClientModule extends com.facebook.analytics.AnalyticsClientModule {
}
