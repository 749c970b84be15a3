package app.selfupdate;

/** SKELETON */
public class SetGapTask {
}
