package app.selfupdate;

/** SKELETON */
public class StoryCacheFactory {
}
