package app.selfupdate;

/** SKELETON */
public class LocationAccessChecker {
}
