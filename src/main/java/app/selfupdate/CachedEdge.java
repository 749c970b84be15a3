package app.selfupdate;

/** SKELETON */
public class CachedEdge {
}
