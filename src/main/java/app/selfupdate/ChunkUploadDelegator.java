/*
 * Uploads a transcoded video as one or more partitions, each sent by a ChunkUploadRunnable on the
 * injected executor. uploadChunks first makes sure the session's pendingSegments list holds
 * partitions, building them in one of three ways: segment-based, split by size, or one whole-file
 * partition. Except for streaming segments, it then stores that list on the session's
 * UploadRecord. It submits every partition that still has bytes to send and waits for all
 * submitted tasks. The first failure is kept in the session's lastException, cancelled is set, and
 * that exception is rethrown once every task has finished.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.operation.UploadAssetSegment;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadPartitionInfo;
import com.facebook.photos.upload.operation.UploadRecord;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

/** Splits an upload into partitions and uploads them as parallel chunks. */
public final class ChunkUploadDelegator implements CallerContextable {
    public static final String originalName = "com.facebook.photos.upload.uploaders.ChunkUploadDelegator";
    public static final CallerContext callerContext = CallerContext.fromClass(ChunkUploadDelegator.class);
    /**
     * Reset to false at the start of each uploadChunks call and set to true whenever a submitted
     * task fails; volatile so other threads see the write.
     */
    public volatile boolean cancelled;
    private final ExecutorService executor;
    public final Object lock = new Object();
    private final InjectProvider uploadSupportProvider;
    public ExperimentGate gatekeepers;
    public final SessionStore sessionStore;
    public Segmenter segmenter;
    public final CrashReporter crashMonitor;
    public final UploadRequestFactory requestFactory;
    public final BooleanExperimentReader qualityExperiments;
    /**
     * Refers to the session's pendingSegments list once uploadChunks has run; null before that.
     */
    public ArrayList partitions;
    public final ContextHolder contextHolder;
    public final Clock3 clock;
    public final UploadClientProvider progressListener;

    /**
     * The passed progressListener is replaced by a new UploadClientProvider when the gate or
     * experiment 742 is on; segmenter stays null when eventSubscriber is null.
     */
    public ChunkUploadDelegator(
            BackgroundExecutor executor,
            SessionStore sessionStore,
            UploadRequestFactory requestFactory,
            Clock3 clock,
            CrashReporter crashMonitor,
            UploadClientProvider progressListener,
            InjectProvider uploadSupportProvider,
            ExperimentGate gatekeepers,
            ContextHolder contextHolder,
            BooleanExperimentReader qualityExperiments,
            EventSubscriber eventSubscriber) {
        this.partitions = null;
        this.executor = executor;
        this.sessionStore = sessionStore;
        this.requestFactory = requestFactory;
        this.clock = clock;
        this.crashMonitor = crashMonitor;
        this.uploadSupportProvider = uploadSupportProvider;
        this.gatekeepers = gatekeepers;
        this.contextHolder = contextHolder;
        // The same gate is read again in uploadChunks, where having it on makes uploads use one
        // whole-file partition instead of splitting by size.
        if (((ExperimentGate) ServiceLocator.get(0, 9875, contextHolder.value)).getBoolean(283489317489266L)) {
            this.progressListener = new UploadClientProvider(executor, sessionStore);
        } else if (qualityExperiments.getBoolean(742, false)) {
            this.progressListener = new UploadClientProvider(executor, sessionStore);
        } else {
            this.progressListener = progressListener;
        }
        this.qualityExperiments = qualityExperiments;
        if (eventSubscriber != null) {
            this.segmenter = new Segmenter(eventSubscriber);
        }
    }

    /**
     * Returns true only when enabled is set and either the encoder name is exactly "CAMERA" or
     * UploadManager reports a forced upload; a null encoder name falls through to the forced
     * check.
     */
    public static boolean isCameraUpload(TranscodeSession context, boolean enabled) {
        boolean isCameraUpload;
        if (!enabled) {
            return false;
        }
        if (context.encoderName != null && context.encoderName.contentEquals("CAMERA")) {
            isCameraUpload = true;
        } else {
            isCameraUpload = false;
        }
        if (isCameraUpload || UploadManager.isForcedUpload(context)) {
            return true;
        }
        return false;
    }

    /**
     * Blocks the caller until every submitted partition task completes; checked exceptions leave
     * through rethrow, so callers can see them even though there is no throws clause.
     */
    public final void uploadChunks(final UploadOperation uploadOperation, final TranscodeSession context, final UploadCrashMonitor uploadCrashMonitor, final VideoUploadCanceller videoUploadCanceller, final Semaphore semaphore, final VideoUploadErrorHandler uploadErrorHandler) {
        try {
            boolean isUrgent;
            // Segment-based path: one partition covers the current segment when streaming, or the
            // segment that contains chunkedUploadOffset otherwise.
            if (context.segmentTracker != null) {
                List storedPartitions = context.pendingSegments;
                if (storedPartitions == null || storedPartitions.isEmpty()) {
                    UploadAssetSegment segment;
                    if (context.isStreamingUpload) {
                        segment = context.currentSegment;
                    } else {
                        segment = context.segmentTracker.findSegment(context.chunkedUploadOffset);
                    }
                    Preconditions.checkState(segment != null, "Cannot find segment for the given chunked upload offset");
                    // Streaming partitions get length 0; otherwise the length is the segment's
                    // byte span, e.g. offsets 4000 to 9000 give 5000, and the partition runs from
                    // 0 to that length.
                    long length = 0L;
                    if (!context.isStreamingUpload) {
                        length = segment.endOffset - segment.startOffset;
                    }
                    UploadPartitionInfo uploadPartitionInfo = new UploadPartitionInfo(0L, length, 0L, length);
                    List pendingSegments = context.pendingSegments;
                    // Reached only when the list was null or empty, so a null list fails here with
                    // IllegalStateException rather than being created.
                    Preconditions.checkState(pendingSegments != null, "context partitionInfo should be non null");
                    pendingSegments.add(uploadPartitionInfo);
                    // A missing UploadRecord is tolerated on this path, unlike the two paths
                    // below.
                    if (!context.isStreamingUpload) {
                        UploadRecord uploadRecord = (UploadRecord) context.uploadRecords.get(context.uploadSessionId);
                        if (uploadRecord != null) {
                            uploadRecord.partitionInfo = context.pendingSegments;
                        }
                    }
                }
                isUrgent = true;
            } else if (!((ExperimentGate) ServiceLocator.get(0, 9875, contextHolder.value)).getBoolean(283489317489266L)) {
                List storedPartitions = context.pendingSegments;
                if (storedPartitions == null || storedPartitions.isEmpty()) {
                    long totalSize = context.transcodedBytes;
                    // At most two partitions, one per full 10 MiB of data.
                    int partitionCount = Math.min(2, (int) (totalSize / 10485760L));
                    // Example: 25 MiB (26214400 bytes) gives a count of 2 and a size of 13107200;
                    // under 10 MiB the count is 0, and max(...,1) avoids dividing by zero and
                    // yields one partition.
                    long partitionSize = (long) Math.ceil(((double) totalSize) / Math.max(partitionCount, 1));
                    // Starts at chunkedUploadOffset; if that is at or past transcodedBytes, no
                    // partition is added.
                    long partitionEnd = context.chunkedUploadOffset;
                    while (partitionEnd < context.transcodedBytes) {
                        long start = partitionEnd;
                        // The last partition is clipped to transcodedBytes, so it can be shorter
                        // than partitionSize.
                        partitionEnd = Math.min(partitionEnd + partitionSize, context.transcodedBytes);
                        // The stored chunk length is the smaller of the configured chunk length
                        // and the partition's own length.
                        long chunkLength = Math.min(context.chunkedUploadChunkLength, partitionEnd - start);
                        UploadPartitionInfo partitionInfo = new UploadPartitionInfo(start, partitionEnd, start, chunkLength);
                        context.pendingSegments.add(partitionInfo);
                    }
                    UploadRecord uploadRecord = (UploadRecord) context.uploadRecords.get(context.uploadSessionId);
                    // On this path a missing record fails the call with IllegalStateException.
                    Preconditions.checkState(uploadRecord != null, "no upload record for this upload");
                    if (uploadRecord != null) {
                        uploadRecord.partitionInfo = context.pendingSegments;
                    }
                }
                // Sums how far each partition's upload offset has moved past its start; e.g. 0..10
                // MB at offset 4 MB plus 10..20 MB at offset 10 MB gives 4 MB already sent.
                long bytesAlreadySent = 0;
                for (int i = 0; i < context.pendingSegments.size(); i++) {
                    UploadPartitionInfo partitionInfo = (UploadPartitionInfo) context.pendingSegments.get(i);
                    bytesAlreadySent += partitionInfo.chunkedUploadOffset - partitionInfo.partitionStartOffset;
                }
                UploadProgressTracker progressTracker = context.progressTracker;
                // Seeds the tracker before any task runs, so a resumed upload reports progress
                // from where earlier attempts stopped, not from zero.
                progressTracker.sentBytes.set(bytesAlreadySent);
                UploadProgressTracker.reportProgress(progressTracker);
                isUrgent = false;
            } else {
                // Gate-on path: a single partition spans 0 to transcodedBytes.
                List storedPartitions = context.pendingSegments;
                if (storedPartitions == null || storedPartitions.isEmpty()) {
                    long totalSize = context.transcodedBytes;
                    UploadPartitionInfo partitionInfo = new UploadPartitionInfo(0L, totalSize, 0L, totalSize);
                    context.pendingSegments.add(partitionInfo);
                    UploadRecord uploadRecord2 = (UploadRecord) context.uploadRecords.get(context.uploadSessionId);
                    Preconditions.checkState(uploadRecord2 != null, "no upload record for this upload");
                    if (uploadRecord2 != null) {
                        uploadRecord2.partitionInfo = context.pendingSegments;
                    }
                }
                isUrgent = true;
            }
            // Urgency ends up true only on the segment or whole-file paths, and only when the
            // session has audio removed.
            if (isUrgent) {
                isUrgent = context.audioRemoved;
            }
            // Clears the previous run's error; the collection loop below keeps only the first
            // error it sees.
            context.lastException = null;
            cancelled = false;
            partitions = context.pendingSegments;
            ExecutorService executorService = executor;
            ExecutorCompletionService executorCompletionService = new ExecutorCompletionService(executorService);
            // Each partition's error handler gets its own EventCoverUploadSupport from the
            // provider, carrying this retry flag and the shared semaphore.
            boolean retryEnabled = uploadErrorHandler.retryPolicy.retryEnabled;
            int submittedCount = 0;
            for (int partitionIndex = 0; partitionIndex < context.pendingSegments.size(); partitionIndex++) {
                UploadPartitionInfo partitionInfo = (UploadPartitionInfo) context.pendingSegments.get(partitionIndex);
                // For streaming uploads, the partition's chunk length is overwritten with the
                // segment's duration in seconds, truncated to a whole number.
                boolean streaming = context.isStreamingUpload;
                if (streaming) {
                    UploadAssetSegment currentSegment = context.currentSegment;
                    if (currentSegment != null) {
                        SegmentInfo segmentInfo = currentSegment.segmentInfo;
                        if (segmentInfo != null) {
                            partitionInfo.chunkedUploadChunkLength = (long) segmentInfo.durationSeconds;
                        }
                    }
                }
                long chunkedUploadOffset = partitionInfo.chunkedUploadOffset;
                // A partition whose offset is before its start stops the whole call with
                // IllegalStateException, though partitions earlier in the list may already have
                // been submitted.
                Preconditions.checkState(chunkedUploadOffset - partitionInfo.partitionStartOffset >= 0L, "partitionInfo improperly configured");
                // Streaming partitions are always submitted; others only while their offset is
                // below their end, so fully sent partitions are skipped on resume and not counted.
                if (streaming || chunkedUploadOffset < partitionInfo.partitionEndOffset) {
                    EventCoverUploadSupport uploadSupport = (EventCoverUploadSupport) uploadSupportProvider.get();
                    uploadSupport.retryPolicyListener = semaphore;
                    uploadSupport.retryEnabled = retryEnabled;
                    // The new VideoUploadErrorHandler copies the caller's handler except for the
                    // support object; checkNotNull fails the call if the caller's handler has no
                    // progress tracker.
                    executorCompletionService.submit(new ChunkUploadRunnable(this, new ChunkUploadState(uploadOperation, context, partitionIndex, uploadCrashMonitor, videoUploadCanceller, new VideoUploadErrorHandler(uploadErrorHandler.cancellation, uploadSupport, uploadErrorHandler.uploadLogger, uploadErrorHandler.eventBuilder, uploadErrorHandler.uploadOperation, Preconditions.checkNotNull(uploadErrorHandler.progressTracker, "You probably wanted this to have a progress listener. If not remove this check :)"), uploadErrorHandler.jsonParser, uploadErrorHandler.injector), isUrgent)));
                    submittedCount++;
                }
            }
            // Waits for exactly as many results as were submitted; take blocks until the next task
            // completes, in completion order.
            for (int i = 0; i < submittedCount; i++) {
                Future completed = executorCompletionService.take();
                try {
                    completed.get();
                } catch (Exception e) {
                    // The stored error is the ExecutionException or InterruptedException from get,
                    // and it is kept only if no task has already recorded one; cancelled is set on
                    // every failure.
                    if (context.lastException == null) {
                        context.lastException = e;
                    }
                    cancelled = true;
                }
            }
            // Thrown only after all submitted tasks have completed, so no partition upload is
            // still running when the caller sees the failure.
            Exception lastError = context.lastException;
            if (lastError != null) {
                throw lastError;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Because the cast to T is erased, the original throwable passes out unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T)throwable;
    }
}
