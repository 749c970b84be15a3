package app.selfupdate;

/** SKELETON */
public class PrefetchTracker {
}
