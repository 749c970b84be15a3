package app.selfupdate;

/** SKELETON */
public class PrefetchCallbacks {
}
