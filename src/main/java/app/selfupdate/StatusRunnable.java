package app.selfupdate;

/** SKELETON */
public class StatusRunnable {
}
