package app.selfupdate;

/** SKELETON */
public class StorySizeHolder {
}
