package app.selfupdate;

/** SKELETON */
public class PoolRule {
}
