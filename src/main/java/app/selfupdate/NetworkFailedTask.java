package app.selfupdate;

/** SKELETON */
public class NetworkFailedTask {
}
