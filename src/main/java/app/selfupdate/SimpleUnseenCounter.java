package app.selfupdate;

/** SKELETON */
public class SimpleUnseenCounter {
}
