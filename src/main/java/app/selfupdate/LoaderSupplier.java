/*
 * Lets a caller get a feed loader when it needs one, not at construction.
 */
package app.selfupdate;

/**
 * Supplies a feed loader on demand.
 */
public interface LoaderSupplier {
    FeedLoader get();
}
