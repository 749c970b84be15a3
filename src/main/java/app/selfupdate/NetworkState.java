package app.selfupdate;

/** SKELETON */
public class NetworkState {
}
