package app.selfupdate;

/** SKELETON */
public class DbFetchHandler {
}
