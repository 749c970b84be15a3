package app.selfupdate;

/** SKELETON */
public class ClientCachedStoriesProvider {
}
