package app.selfupdate;

/** SKELETON */
public class ParsedFeedResult {
}
