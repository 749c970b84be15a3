package app.selfupdate;

/** SKELETON */
public class NetworkCompleteInfo {
}
