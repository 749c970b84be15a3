package app.selfupdate;

/** SKELETON */
public class PrivateSharingChecker {
}
