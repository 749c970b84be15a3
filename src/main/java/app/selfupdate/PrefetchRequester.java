package app.selfupdate;

/** SKELETON */
public class PrefetchRequester {
}
