package app.selfupdate;

/** SKELETON */
public class EventLoggerFactory {
}
