package app.selfupdate;

/** SKELETON */
public class NetworkErrorInfo {
}
