/*
 * Handles the outcome of a bucket load for the story viewer controller. On success it runs the
 * list through each of the controller's transforms in order. For requests that carry a reason,
 * experiment gates may then veto publishing; otherwise the controller's bucket list is swapped
 * under its lock and a publish task is posted. On failure it marks a trailing load-more holder,
 * posts a failure notifier, closes the open fetch log event for non-paging loads and reports a
 * performance event. Both handlers do nothing unless the instance is a BucketDataSource.
 */
package app.selfupdate;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.debug.tracer.Tracer;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.facebook.quicklog.EventBuilder;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public class BucketDataSourceBase {

    /**
     * Each transform reassigns immutableList, so every later step sees the transformed list, not
     * the input.
     */
    public final void onDataSourceSuccess(BucketLoadRequest bucketLoadRequest,
                                          ImmutableList immutableList) {
        if (this instanceof BucketDataSource) {
            BucketDataSource dataSource =
                    (BucketDataSource) this;
            // The logged count is the raw loaded size minus the currently published size, taken
            // before transforms, so it goes negative when buckets were dropped. For example, 8
            // loaded against 10 published logs -2.
            StoryViewerLogger.log(
                    "StoryViewerBucketDataController",
                    StringFormatUtil.formatStrLocaleSafe(
                            "Bucket data source success. %d new buckets",
                            Integer.valueOf(immutableList.size() -
                                    dataSource.controller.bucketList.buckets.size())));
            // Tells the transforms whether the upstream source is network-backed; a null upstream
            // counts as not network-backed.
            boolean isNetwork =
                    dataSource.controller.upstreamSource != null &&
                            dataSource.controller.upstreamSource.isNetworkBacked();
            Tracer.A03(
                    "StoryviewerBucketDataController.processBucketData");
            // Transforms run in the order the controller built them, each receiving the previous
            // one's output. The finally block closes the trace section even if a transform throws.
            try {
                Iterator iterator =
                        dataSource.controller.transforms.iterator();
                while (iterator.hasNext()) {
                    immutableList =
                            ((BucketListTransform) iterator.next())
                                    .insertPlaceholder(immutableList, isNetwork);
                }
            } finally {
                Tracer.A02();
            }
            // Loads with no reason always publish; otherwise the size comparison below decides
            // which gate can suppress publishing.
            boolean shouldPublish =
                    true;
            if (bucketLoadRequest.reason != null) {
                // The size change against the published list is checked before the reason text, so
                // a mutation that also changes the count is governed by this first gate.
                if (immutableList.size() !=
                        dataSource.controller.bucketList.buckets.size()) {
                    shouldPublish =
                            !((ExperimentGate)
                                    ServiceLocator.get(0, 9875,
                                            ((FetchFeatureConfig) ServiceLocator.get(0, 41149,
                                                    dataSource.controller.serviceHolder)).serviceHolder))
                                    .getBoolean(288248140603369L);
                } else {
                    // An exact match on the reason is tested before a substring match, so a reason
                    // that merely contains the mutation name uses the second of these two gates.
                    // Any other reason with an unchanged size always publishes.
                    if (bucketLoadRequest.reason.equals(
                            "DirectSeenMutation")) {
                        shouldPublish = !((ExperimentGate)
                                ServiceLocator.get(0, 9875,
                                        ((FetchFeatureConfig) ServiceLocator.get(0, 41149,
                                                dataSource.controller.serviceHolder)).serviceHolder))
                                .getBoolean(288248140275684L);
                    } else if (bucketLoadRequest.reason.contains(
                            "DirectSeenMutation")) {
                        shouldPublish = !((ExperimentGate)
                                ServiceLocator.get(0, 9875,
                                        ((FetchFeatureConfig) ServiceLocator.get(0, 41149,
                                                dataSource.controller.serviceHolder)).serviceHolder))
                                .getBoolean(288248140341221L);
                    } else {
                        shouldPublish =
                                true;
                    }
                }
            }
            // When publishing is suppressed, the loaded list is dropped and the controller keeps
            // its previous buckets.
            if (shouldPublish) {
                StoryViewerBucketDataController controller =
                        dataSource.controller;
                // buckets and bucketList are replaced together under the controller lock, so code
                // holding that lock never sees one updated without the other.
                synchronized (controller.lock) {
                    StoryViewerLogger.log(
                            "StoryViewerBucketDataController",
                            "Publish bucket data");
                    controller.buckets = immutableList;
                    BucketList bucketList =
                            new BucketList(controller.buckets);
                    controller.bucketList = bucketList;
                    // The runnable captures this exact BucketList, so it carries the snapshot made
                    // here even if a later load replaces the controller's list; false marks the
                    // data as not from cache.
                    PublishDataRunnable publishDataRunnable =
                            new PublishDataRunnable(controller,
                                    bucketLoadRequest,
                                    bucketList,
                                    false);
                    // The gate chooses between runOrPost and post on the same renderer; either way
                    // the method returns here, still inside the lock.
                    if (((ExperimentGate)
                            ServiceLocator.get(0,
                                    9875,
                                    ((ExperimentProvider2) controller.debugConfigProvider.get())
                                            .serviceHolder))
                            .getBoolean(286040530818780L)) {
                        ((BatchPinRenderer)
                                ServiceLocator.get(1, 24946, controller.serviceHolder))
                                .runOrPost(
                                        publishDataRunnable);
                        return;
                    } else {
                        ((BatchPinRenderer)
                                ServiceLocator.get(1, 24946, controller.serviceHolder))
                                .post(
                                        publishDataRunnable);
                        return;
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * queryReason separates paging loads ("load_next_page") from other fetches. The error may be
     * null, and each use below guards against that.
     */
    public final void onDataSourceFailure(String queryReason, Throwable error) {
        if (this instanceof BucketDataSource) {
            BucketDataSource bucketDataSource =
                    (BucketDataSource) this;
            StoryViewerLogger.log(
                    "StoryViewerBucketDataController",
                    "Bucket data source failure");
            StoryViewerBucketDataController controller =
                    bucketDataSource.controller;
            // Paging failures update the trailing holder and leave the controller's open fetch log
            // event untouched.
            boolean isNextPageLoad =
                    "load_next_page".equals(queryReason);
            // Only a non-empty list whose last entry is a LoadResultHolder is updated; the failure
            // notifier below is posted in every case.
            if (isNextPageLoad &&
                    !controller.buckets.isEmpty() &&
                    (controller.buckets.get(controller.buckets.size() -
                            1) instanceof LoadResultHolder)) {
                LoadResultHolder loadResultHolder =
                        (LoadResultHolder)
                                controller.buckets.get(
                                        controller.buckets.size() - 1);
                // State becomes 2 with an error and 1 when the error is null. Both fields are
                // written under the holder's monitor, so readers synchronized on it see them
                // together.
                synchronized (
                        loadResultHolder) {
                    loadResultHolder.error = error;
                    loadResultHolder.state = error != null ? 2 : 1;
                }
            }
            ((BatchPinRenderer)
                    ServiceLocator.get(1, 24946, controller.serviceHolder))
                    .post(new FailureNotifier(controller, queryReason,
                            error));
            // The failure notifier was already posted to the renderer above, so listeners are told
            // before any of the logging that follows.
            StoryViewerBucketDataController bucketDataController =
                    bucketDataSource.controller;
            // A missing error or message falls back to "data_fetch_failure". The cause text is
            // empty when there is no cause, but a cause whose own message is null yields null.
            String errorMessage = error == null ||
                    error.getMessage() == null ?
                    "data_fetch_failure" :
                    error.getMessage();
            String errorCause = error == null ||
                    error.getCause() == null ?
                    "" :
                    error.getCause().getMessage();
            // query_reason is annotated on every failure, paging ones included.
            FetchLogger logger =
                    (FetchLogger)
                            bucketDataController.logProvider.get();
            logger.annotate(
                    "query_reason", queryReason);
            if (!isNextPageLoad) {
                // The check and reset run under the logger's monitor, so an open event is failed
                // at most once. Clearing currentEvent and its key makes a second failure skip this
                // block.
                synchronized (logger) {
                    if (logger.currentEvent !=
                            null) {
                        logger.annotate("failure_reason",
                                error ==
                                        null ?
                                        "null" :
                                        error.toString());
                        logger.annotate("error_type",
                                ErrorType.from(error).toString());
                        logger.currentEvent.markFailed("data_fetch_failure");
                        logger.currentEvent = null;
                        logger.currentEventKey =
                                null;
                    }
                }
            }
            BucketFetchPerfLogger bucketFetchPerfLogger =
                    (BucketFetchPerfLogger)
                            ServiceLocator.get(2, 8408, bucketDataController.serviceHolder);
            StoryBucketLaunchConfig launchConfig =
                    bucketDataController.launchConfig;
            // A separate performance event is built and reported for each failure, annotated from
            // the launch config and with the error text computed above.
            EventBuilder eventBuilder =
                    ((QuickPerformanceLogger)
                            ServiceLocator.get(0, 41705, bucketFetchPerfLogger.serviceHolder))
                            .markEventBuilder(
                                    13238323, "bucket_fetch");
            eventBuilder.setLevel(
                    3);
            // The launch config id and launch source are annotated only when non-null;
            // bucket_index and target_bucket_type are always written.
            String str3 = launchConfig.A0D;
            if (str3 !=
                    null) {
                eventBuilder.annotate(ConstantsHolder.$const$string(
                        53), str3);
            }
            eventBuilder.annotate("bucket_index", launchConfig.A01);
            String launchSource =
                    launchConfig.A0K;
            if (launchSource !=
                    null) {
                eventBuilder.annotate(
                        "launch_source", launchSource);
            }
            eventBuilder.annotate("target_bucket_type", launchConfig.A0B.intValue());
            eventBuilder.annotate(
                    "error_message", errorMessage);
            eventBuilder.annotate("query_reason", queryReason);
            eventBuilder.annotate(
                    "error_cause", errorCause);
            eventBuilder.report();
        }
    }
}
