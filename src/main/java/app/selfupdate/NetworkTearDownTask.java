package app.selfupdate;

/** SKELETON */
public class NetworkTearDownTask {
}
