/*
 * A single method that takes the bucket whose cards are wanted.
 */
package app.selfupdate;

/**
 * A bucket source that can fetch all the cards of a bucket.
 */
public interface AllCardsFetcher {
    void fetchAllCardsForBucket(BucketModel bucket);
}
