package app.selfupdate;

/** SKELETON */
public class EdgeRule {
}
