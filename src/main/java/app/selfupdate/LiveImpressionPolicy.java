package app.selfupdate;

/** SKELETON */
public class LiveImpressionPolicy {
}
