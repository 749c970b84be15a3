package app.selfupdate;

/** SKELETON */
public class WorkerState {
}
