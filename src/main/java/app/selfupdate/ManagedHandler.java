package app.selfupdate;

/** SKELETON */
public class ManagedHandler {
}
