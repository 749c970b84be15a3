package app.selfupdate;

/** SKELETON */
public class HandlerCallback {
}
