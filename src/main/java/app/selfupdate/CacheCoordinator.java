package app.selfupdate;

/** SKELETON */
public class CacheCoordinator {
}
