package app.selfupdate;

/** SKELETON */
public class GapState {
}
