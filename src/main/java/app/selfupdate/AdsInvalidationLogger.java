package app.selfupdate;

/** SKELETON */
public class AdsInvalidationLogger {
}
