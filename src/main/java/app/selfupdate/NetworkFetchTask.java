package app.selfupdate;

/** SKELETON */
public class NetworkFetchTask {
}
