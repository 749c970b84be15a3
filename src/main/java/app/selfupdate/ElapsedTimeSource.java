package app.selfupdate;

/** SKELETON */
public class ElapsedTimeSource {
}
