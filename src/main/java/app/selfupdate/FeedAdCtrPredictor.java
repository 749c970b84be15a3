package app.selfupdate;

/** SKELETON */
public class FeedAdCtrPredictor {
}
