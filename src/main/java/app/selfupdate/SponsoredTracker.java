package app.selfupdate;

/** SKELETON */
public class SponsoredTracker {
}
