package app.selfupdate;

/** SKELETON */
public class EdgePair {
}
