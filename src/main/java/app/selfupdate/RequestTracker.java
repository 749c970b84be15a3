package app.selfupdate;

/** SKELETON */
public class RequestTracker {
}
