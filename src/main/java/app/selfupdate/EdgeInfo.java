package app.selfupdate;

/** SKELETON */
public class EdgeInfo {
}
