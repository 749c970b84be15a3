package app.selfupdate;

/** SKELETON */
public class FetchCountParams {
}
