/*
 * A one-method contract that fetches a bucket by id and reports into the given data source.
 */
package app.selfupdate;

/**
 * Fetches one story viewer bucket by id and delivers what it gets to the data source it is given.
 */
public interface BucketFetcher {
    void fetch(Object dataSource, String id, String trackingString);
}
