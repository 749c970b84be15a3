package app.selfupdate;

/** SKELETON */
public class ProcessedFeedPage {
}
