package app.selfupdate;

/** SKELETON */
public class HandlerThreadFactory {
}
