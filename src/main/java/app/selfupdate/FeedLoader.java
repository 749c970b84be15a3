package app.selfupdate;

/**
 * Loads the stories of one feed type.
 */
public interface FeedLoader {
}
