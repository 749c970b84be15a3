package app.selfupdate;

/** SKELETON */
public class LoadThrottle {
}
