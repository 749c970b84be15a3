/*
 * Holds one story node's paginator and schedules bucket fetches for it. The paginator is created
 * from the factory once, at construction. loadBucket wraps the requested page state in a
 * BucketFetchRunnable and hands it to the background runner, keyed by the story node, to run on
 * the supplied executor.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

public final class BucketPaginatorController {
    public volatile PageState pageState;
    private volatile boolean cancelled;
    private final BackgroundTaskRunner taskScheduler;
    private final StoryNode cacheKey;
    public Paginator paginator;
    private final Executor executor;
    public final BucketPaginatorFactory paginatorFactory;

    public BucketPaginatorController(StoryNode storyNode, BucketPaginatorFactory bucketPaginatorFactory, BackgroundTaskRunner backgroundTaskRunner, Executor serialExecutor) {
        this.taskScheduler = backgroundTaskRunner;
        this.cacheKey = storyNode;
        this.paginator = bucketPaginatorFactory.createPaginator(storyNode);
        this.executor = serialExecutor;
        this.paginatorFactory = bucketPaginatorFactory;
    }

    public static void loadBucket(BucketPaginatorController controller, PageState pageState) {
        BucketFetchRunnable fetchTask = new BucketFetchRunnable(controller, pageState);
        controller.taskScheduler.schedule("bucket_paginator", controller.cacheKey, fetchTask, controller.executor, true);
    }
}
