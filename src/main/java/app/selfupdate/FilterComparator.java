package app.selfupdate;

/** SKELETON */
public class FilterComparator {
}
