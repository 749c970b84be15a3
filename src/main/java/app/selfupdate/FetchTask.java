/*
 * Puts two unrelated fetches in one class so it can go to either a Runnable or a Callable
 * executor. The first constructor fills only the bucket fields, which run() uses. The second fills
 * only the resource fields, which call() uses. Each constructor sets the other kind's fields to
 * null or 0, so only the matching method may be called.
 */
package app.selfupdate;

import java.util.concurrent.Callable;

/**
 * One fetch run off the caller's thread: either a story viewer bucket fetch, whose results go to
 * its data source, or a language resource fetch (version, name, resource id) returning the
 * fetched file.
 */
public final class FetchTask implements Runnable, Callable<Object> {
    private final Object dataSource;
    private final String id;
    private final BucketFetcher bucketFetcher;
    private final String trackingString;

    private final BaseResourceFetcher resourceFetcher;
    private final int version;
    private final String name;
    private final String resourceId;
    /**
     * networkTypes and priority pass straight to FileFetcher.fetchResourceFile, where they decide
     * whether a metered network may be used and whether the download thread is raised.
     */
    private final Integer networkTypes;
    private final Integer priority;

    /** Bucket fetch of the given id for the data source. */
    public FetchTask(Object dataSource, String id, BucketFetcher fetcher, String trackingString) {
        this.dataSource = dataSource;
        this.id = id;
        this.bucketFetcher = fetcher;
        this.trackingString = trackingString;
        this.resourceFetcher = null;
        this.version = 0;
        this.name = null;
        this.resourceId = null;
        this.networkTypes = null;
        this.priority = null;
    }

    /** Resource fetch through the owner's file fetcher. */
    public FetchTask(BaseResourceFetcher owner, int version, String name, String resourceId, Integer networkTypes, Integer priority) {
        this.resourceFetcher = owner;
        this.version = version;
        this.name = name;
        this.resourceId = resourceId;
        this.networkTypes = networkTypes;
        this.priority = priority;
        this.dataSource = null;
        this.id = null;
        this.bucketFetcher = null;
        this.trackingString = null;
    }

    /** Runs the bucket fetch; its results are delivered to the data source. */
    @Override
    public void run() {
        bucketFetcher.fetch(dataSource, id, trackingString);
    }

    /** Runs the resource fetch and returns its result. */
    @Override
    public Object call() throws Exception {
        // A stored file comes back at once; otherwise this call blocks for the whole download.
        return resourceFetcher.fileFetcher.fetchResourceFile(version, name, resourceId, networkTypes, priority);
    }
}
