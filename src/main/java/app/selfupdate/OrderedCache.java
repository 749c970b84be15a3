package app.selfupdate;

/** SKELETON */
public class OrderedCache {
}
