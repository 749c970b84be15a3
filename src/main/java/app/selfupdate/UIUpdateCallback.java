package app.selfupdate;

/** SKELETON */
public class UIUpdateCallback {
}
