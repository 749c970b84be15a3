package app.selfupdate;

/** SKELETON */
public class PlacementRecord {
}
