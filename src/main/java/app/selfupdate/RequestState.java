package app.selfupdate;

/** SKELETON */
public class RequestState {
}
