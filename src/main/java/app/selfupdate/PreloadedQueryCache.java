package app.selfupdate;

/** SKELETON */
public class PreloadedQueryCache {
}
