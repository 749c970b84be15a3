package app.selfupdate;

/** SKELETON */
public class PoolEntry {
}
