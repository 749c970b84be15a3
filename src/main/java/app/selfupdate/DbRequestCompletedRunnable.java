package app.selfupdate;

/** SKELETON */
public class DbRequestCompletedRunnable {
}
