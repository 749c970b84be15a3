package app.selfupdate;

/** SKELETON */
public class WallClock {
}
