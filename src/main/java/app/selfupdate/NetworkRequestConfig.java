package app.selfupdate;

/** SKELETON */
public class NetworkRequestConfig {
}
