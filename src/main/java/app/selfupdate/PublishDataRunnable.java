/*
 * Task the bucket data source posts after swapping the controller's buckets. It captures the
 * controller, the triggering load request, the BucketList snapshot built for that publish, and a
 * from-cache flag.
 */
package app.selfupdate;

public final class PublishDataRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.stories.viewer.datalayer.connection.StoryViewerBucketDataController$PublishDataRunnable";
    public final StoryViewerBucketDataController controller;
    private final boolean isFromCache;
    private final BucketLoadRequest loadRequest;
    private final BucketList bucketList;

    public PublishDataRunnable(StoryViewerBucketDataController controller, BucketLoadRequest bucketLoadRequest, BucketList bucketList, boolean isFromCache) {
        this.controller = controller;
        this.loadRequest = bucketLoadRequest;
        this.bucketList = bucketList;
        this.isFromCache = isFromCache;
    }

    @Override
    public final void run() {

    }
}
