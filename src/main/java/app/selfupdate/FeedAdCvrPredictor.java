package app.selfupdate;

/** SKELETON */
public class FeedAdCvrPredictor {
}
