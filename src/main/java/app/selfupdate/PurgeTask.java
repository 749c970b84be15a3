package app.selfupdate;

/** SKELETON */
public class PurgeTask {
}
