package app.selfupdate;

/** SKELETON */
public class SponsorshipChecker {
}
