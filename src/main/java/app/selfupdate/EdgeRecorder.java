package app.selfupdate;

/** SKELETON */
public class EdgeRecorder {
}
