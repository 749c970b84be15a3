package app.selfupdate;

/** SKELETON */
public class EdgeStoreHolder {
}
