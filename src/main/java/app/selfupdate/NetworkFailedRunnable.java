package app.selfupdate;

/** SKELETON */
public class NetworkFailedRunnable {
}
