package app.selfupdate;

/** SKELETON */
public class InMemoryStoryPool {
}
