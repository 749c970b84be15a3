package app.selfupdate;

/** SKELETON */
public class NetworkErrorEvent {
}
