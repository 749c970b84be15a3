package app.selfupdate;

/** SKELETON */
public class EdgeWrapper {
}
