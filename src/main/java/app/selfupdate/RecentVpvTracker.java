package app.selfupdate;

/** SKELETON */
public class RecentVpvTracker {
}
