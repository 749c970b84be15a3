package app.selfupdate;

/** SKELETON */
public class VpvTracker {
}
