package app.selfupdate;

/** SKELETON */
public class SavedStoryCacheHolder {
}
