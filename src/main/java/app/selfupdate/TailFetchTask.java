package app.selfupdate;

/** SKELETON */
public class TailFetchTask {
}
