package app.selfupdate;

/** SKELETON */
public class HeadFetchTask {
}
