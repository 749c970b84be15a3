/*
 * Decides whether a failed upload may be retried automatically, and logs failed uploads by id. A
 * story already known to the pending story store overrides the upload's retry state. Otherwise the
 * retry counters, status code and time since the last retry decide.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public final class UploadRetryPolicy {
    public static volatile UploadRetryPolicy instance;
    
    private ScopeState handler;
    public final Clock2 clock;
    public final StoryLogger logger;
    public final UploadProgressHolder progress;
    
    public UploadRetryPolicy(Injector injector) {
        this.handler = new ScopeState(1, injector);
        this.clock = ClockProvider.create();
        this.progress = new UploadProgressHolder(UploadConfig.create(injector));
        this.logger = StoryLogger.create(injector);
    }
    
    /**
     * Logs the event once per upload, in list order, under the FailedUploadRetryPolicy tag.
     */
    public static void logFailedUploads(UploadRetryPolicy policy, List uploads, String event) {
        int size = uploads.size();
        for (int i = 0; i < size; i++) {
            UploadOperation upload = (UploadOperation) uploads.get(i);
            policy.logger.logEvent(upload.uploadId, "FailedUploadRetryPolicy", event);
        }
    }
    
    public final boolean shouldRetry(UploadOperation upload, long currentTime) {
        String uploadId = upload.uploadId;
        ScopeState scope = handler;
        StoryChecker checker = (StoryChecker) InjectorLookup.get(2, 40998,
                ((StoryCheckerProvider) InjectorLookup.get(0, 41017, scope)).checker);
        PendingStoryStore store = (PendingStoryStore) InjectorLookup.get(0, 41027, checker.store);
        // When a story exists for this id, the answer is whether it is still pending, and the
        // retry state is not consulted.
        if (checker.hasStory(store.getStory(uploadId))) {
            StoryChecker pendingChecker = (StoryChecker) InjectorLookup.get(2, 40998,
                    ((StoryCheckerProvider) InjectorLookup.get(0, 41017, handler)).checker);
            PendingStoryStore pendingStore = (PendingStoryStore) InjectorLookup.get(0, 41027, pendingChecker.store);
            return StoryChecker.isStoryPending(pendingStore.getStory(uploadId));
        }
        // A retry also needs a retryable upload, auto retry allowed and a status code below 300.
        // The time test is strict, so a check exactly 43200000 ms after lastRetryTime returns
        // false.
        UploadRetryState uploadRetryState = upload.retryState;
        // Retry fewer than 5 times, and only within 12 hours of the last attempt
        return upload.isRetryable() && uploadRetryState.mayAutoRetry && uploadRetryState.statusCode < 300
                && uploadRetryState.autoRetryCount < 5 && uploadRetryState.lastRetryTime + 43200000L > currentTime;
    }
}
