package app.selfupdate;

/** SKELETON */
public class EdgeTracker {
}
