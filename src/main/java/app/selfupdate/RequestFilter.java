package app.selfupdate;

/** SKELETON */
public class RequestFilter {
}
