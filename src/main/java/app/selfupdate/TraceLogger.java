package app.selfupdate;

/** SKELETON */
public class TraceLogger {
}
