package app.selfupdate;

/** SKELETON */
public class NewsStoryProviderImpl {
}
