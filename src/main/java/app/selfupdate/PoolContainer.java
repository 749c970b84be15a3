package app.selfupdate;

/** SKELETON */
public class PoolContainer {
}
