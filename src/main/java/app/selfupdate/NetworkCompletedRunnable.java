package app.selfupdate;

/** SKELETON */
public class NetworkCompletedRunnable {
}
