package app.selfupdate;

/** SKELETON */
public class NewsStoryProvider {
}
