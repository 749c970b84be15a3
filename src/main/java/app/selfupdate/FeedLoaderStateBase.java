package app.selfupdate;

/**
 * Base of the state a feed data loader keeps between loads.
 */
public abstract class FeedLoaderStateBase {
}
