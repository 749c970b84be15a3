package app.selfupdate;

/** SKELETON */
public class FeedExperiments {
}
