package app.selfupdate;

/** The analytics logger factory (service 34155) as the feed's network logging looks it up. */
public interface EventLoggerFactory extends AnalyticsLoggerFactory {
}
