package app.selfupdate;

/** SKELETON */
public class InsertionPolicy {
}
