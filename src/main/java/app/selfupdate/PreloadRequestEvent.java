package app.selfupdate;

/** SKELETON */
public class PreloadRequestEvent {
}
