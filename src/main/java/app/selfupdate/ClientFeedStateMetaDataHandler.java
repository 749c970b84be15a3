package app.selfupdate;

/** SKELETON */
public class ClientFeedStateMetaDataHandler {
}
