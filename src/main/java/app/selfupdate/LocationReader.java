package app.selfupdate;

/** SKELETON */
public class LocationReader {
}
