package app.selfupdate;

/** SKELETON */
public class ProviderStoryStorage {
}
