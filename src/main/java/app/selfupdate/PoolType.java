package app.selfupdate;

/** SKELETON */
public class PoolType {
}
