package app.selfupdate;

/** SKELETON */
public class DbCompletedTask {
}
