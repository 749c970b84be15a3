package app.selfupdate;

/** SKELETON */
public class UriFetcher {
}
