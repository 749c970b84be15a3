package app.selfupdate;

/** SKELETON */
public class ClearGapTask {
}
