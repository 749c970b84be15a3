package app.selfupdate;

/** SKELETON */
public class StoriesToUiRunnable {
}
