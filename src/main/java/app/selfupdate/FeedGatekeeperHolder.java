package app.selfupdate;

/** SKELETON */
public class FeedGatekeeperHolder {
}
