package app.selfupdate;

/** SKELETON */
public class AdPositionHelper {
}
