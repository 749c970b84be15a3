package app.selfupdate;

/** SKELETON */
public class EdgeExtractor {
}
