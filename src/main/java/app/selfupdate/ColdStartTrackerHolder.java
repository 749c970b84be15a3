package app.selfupdate;

/** SKELETON */
public class ColdStartTrackerHolder {
}
