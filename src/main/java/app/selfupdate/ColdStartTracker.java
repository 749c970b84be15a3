package app.selfupdate;

/** SKELETON */
public class ColdStartTracker {
}
