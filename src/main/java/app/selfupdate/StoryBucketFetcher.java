/*
 * Builds a GraphQL query for one story bucket from the values fixed at construction and sends it
 * through the injector's fetch service. fetch returns before the answer arrives, and the sink
 * passed into it is told the result later. On success the answer's tree is turned into a bucket
 * model and then into a RegularStoryBucket carrying the caller's tracking string, which goes to
 * onBucketFetched. A missing model, an exception while building, or a failed request all end in
 * onBucketFetchFailed with the id argument.
 */
package app.selfupdate;

import com.facebook.audience.snacks.model.RegularStoryBucket;
import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Fetches one story viewer bucket through the GraphQL service (query "StoryViewerBucketQuery"
 * with the bucket's id, owner, kind, surface and page size) and hands the bucket, made from the
 * answer's tree, or the error to the data source that takes fetched buckets.
 */
public final class StoryBucketFetcher implements BucketFetcher {
    public static final String QUERY = "StoryViewerBucketQuery";

    private final Injector injector;
    private final String bucketId;
    private final String ownerId;
    private final GraphQLCameraPostTypesEnum cameraPostType;
    private final String surface;
    private final int pageSize;

    public StoryBucketFetcher(Injector injector, String bucketId, String ownerId, GraphQLCameraPostTypesEnum cameraPostType,
                              String surface, int pageSize) {
        this.injector = injector;
        this.bucketId = bucketId;
        this.ownerId = ownerId;
        this.cameraPostType = cameraPostType;
        this.surface = surface;
        this.pageSize = pageSize;
    }

    @Override
    public void fetch(Object dataSource, String id, String trackingString) {
        // The data source must be a FetchedBucketSink; any other type throws ClassCastException
        // here, before a query is sent.
        FetchedBucketSink source = (FetchedBucketSink) dataSource;
        GraphQLParams query = new GraphQLParams(QUERY);
        // A non-null id overrides the constructor's bucket id: on a fetcher built for "b1",
        // fetch(sink, "b2", t) queries "b2".
        query.setParam("bucket_id", id != null ? id : bucketId);
        query.setParam("owner_id", ownerId);
        // A null post type is sent as a null parameter rather than left out; otherwise the enum
        // constant's name is sent.
        query.setParam("camera_post_type", cameraPostType == null ? null : cameraPostType.name());
        query.setParam("surface", surface);
        query.setParam("page_size", pageSize);
        // Waits for the answer without holding a pool thread: the query runs on the same pool.
        Futures.addCallback(LicenseProvider.get(injector).fetch(GraphQlRequest.create(query)),
                new FutureCallback<GraphQLResult>() {
                    // With the direct executor these callbacks run on the thread that completes
                    // the fetch future, so the sink is called from that thread, not from the
                    // caller of fetch.
                    @Override
                    public void onSuccess(GraphQLResult result) {
                        // The try also covers the sink call, so an exception thrown by
                        // onBucketFetched is reported through onBucketFetchFailed as well.
                        try {
                            BucketModel model = TreeJNI.as(result.result, BucketModelTree.class, 0);
                            // A null model is turned into an exception so that it takes the same
                            // failure path as a build error.
                            if (model == null) {
                                throw new IllegalStateException("No bucket " + id + " in the answer");
                            }
                            RegularStoryBucket bucket = new RegularStoryBucketFactory(injector).create(model);
                            // The tracking string is set before the bucket is handed on, so the
                            // sink always sees it set.
                            bucket.cachedTrackingString = trackingString;
                            source.onBucketFetched(bucket);
                        } catch (Exception e) {
                            // Failure reports use the id argument, which is null when the query
                            // fell back to the constructor's bucket id.
                            source.onBucketFetchFailed(id, e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        source.onBucketFetchFailed(id, error);
                    }
                }, MoreExecutors.directExecutor());
    }
}
