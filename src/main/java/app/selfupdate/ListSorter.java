package app.selfupdate;

/** SKELETON */
public class ListSorter {
}
