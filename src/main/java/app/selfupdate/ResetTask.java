package app.selfupdate;

/** SKELETON */
public class ResetTask {
}
