package app.selfupdate;

/** SKELETON */
public class FetchRequestInfo {
}
