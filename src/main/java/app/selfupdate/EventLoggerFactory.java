package app.selfupdate;

/**
 * The analytics logger factory as the feed's network subscriber takes it (service 34155), to
 * hand on to its network event logger.
 */
public interface EventLoggerFactory extends AnalyticsLoggerFactory {
}
