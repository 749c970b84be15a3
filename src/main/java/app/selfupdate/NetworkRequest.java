package app.selfupdate;

/** SKELETON */
public class NetworkRequest {
}
