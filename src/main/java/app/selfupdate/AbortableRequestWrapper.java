package app.selfupdate;

/** SKELETON */
public class AbortableRequestWrapper {
}
