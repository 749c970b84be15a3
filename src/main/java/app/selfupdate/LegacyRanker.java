package app.selfupdate;

/** SKELETON */
public class LegacyRanker {
}
