package app.selfupdate;

/** SKELETON */
public class NetworkFetchInfo {
}
