package app.selfupdate;

/** SKELETON */
public class ClientFeedStateMetaData {
}
