package app.selfupdate;

/** SKELETON */
public class CappedUnseenCounter {
}
