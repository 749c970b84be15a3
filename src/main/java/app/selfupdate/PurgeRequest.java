package app.selfupdate;

/** SKELETON */
public class PurgeRequest {
}
