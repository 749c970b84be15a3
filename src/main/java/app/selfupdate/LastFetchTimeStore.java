package app.selfupdate;

/** SKELETON */
public class LastFetchTimeStore {
}
