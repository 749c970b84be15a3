package app.selfupdate;

/** SKELETON */
public class DefaultStoryStorage {
}
