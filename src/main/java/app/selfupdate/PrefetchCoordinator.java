package app.selfupdate;

/** SKELETON */
public class PrefetchCoordinator {
}
