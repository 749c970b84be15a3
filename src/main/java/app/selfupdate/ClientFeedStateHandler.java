package app.selfupdate;

/** SKELETON */
public class ClientFeedStateHandler {
}
