package app.selfupdate;

/** SKELETON */
public class UnseenCounter {
}
