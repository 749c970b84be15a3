package app.selfupdate;

/** SKELETON */
public class NetworkErrorTask {
}
