package app.selfupdate;

/** SKELETON */
public class NetworkResultTask {
}
