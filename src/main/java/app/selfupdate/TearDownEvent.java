package app.selfupdate;

/** SKELETON */
public class TearDownEvent {
}
