package app.selfupdate;

/** SKELETON */
public class FreshFeedNetworkController {
}
