/*
 * Runs one multimedia post from start to finish. It uploads an optional composer file, then
 * photos, an optional 3D item and each video, gathering the returned ids in a Bundle, and then
 * publishes, edits or skips publishing according to the operation's publish method. Every
 * collaborator is looked up from the injection context by slot index at the point of use rather
 * than held in fields. initialize must run before performUpload, because it creates the interrupt
 * semaphore that performUpload hands to the retry policy and that cancel releases; performUpload
 * clears that semaphore when it ends, so each upload needs a fresh initialize. Records saved in
 * the crash monitor let a rerun skip videos already uploaded and reuse their stored ids.
 */
package app.selfupdate;

import android.os.Bundle;
import android.util.Pair;

import X.UploadOperationType;

import com.facebook.analytics.structuredlogger.base.StructuredLogEvent;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.composer.publish.api.model.EditPostParams;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.composer.publish.common.PendingStory;
import com.facebook.fbservice.service.OperationResult;
import com.facebook.graphql.calls.MergedCallInput;
import com.facebook.graphql.calls.MergedNestedCallInput;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphservice.interfaces.Summary;
import com.facebook.graphservice.modelutil.GraphServiceModel;
import com.facebook.inspiration.privategallery.models.PrivateGalleryPublishParams;
import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.operation.MultimediaInfo;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecord;
import com.facebook.photos.upload.operation.UploadRecords;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

/**
 * Uploader for any media uploads, including photos only, videos only, or a mix of both.
 */
public final class MultimediaUploader implements Cancelable, CallerContextable {

    // Released by cancel() to interrupt a thread that is blocked on publish/upload.
    public Semaphore mInterruptSemaphore;

    /**
     * Injection context through which every collaborator is looked up by slot index and key. It is
     * built once in the constructor and shared by all methods.
     */
    public InjectionContext scopeAwareInjector;

    /**
     * Supplies the RetryPolicy that performUpload takes at the start of each upload and configures
     * for that operation.
     */
    public final InjectedProvider mRetryPolicyProvider;

    /**
     * Only wires the injection context and the retry-policy provider; no uploader is created or
     * initialized here, and the interrupt semaphore stays null until initialize runs.
     */
    public MultimediaUploader(ComponentInjector injector) {
        scopeAwareInjector = new InjectionContext(22, injector);
        mRetryPolicyProvider = InjectedProviders.create(41031, injector);
    }

    /**
     * Perform any initialization needed on the various uploaders.
     */
    @Override
    public void initialize() {
        // Each uploader is initialized in this order; the 3D and video uploaders are initialized
        // again right before each use in performUpload.
        ThreeDUploader threeDUploader = (ThreeDUploader) ScopedInjection.get(0, 40994, this.scopeAwareInjector);
        threeDUploader.initialize();

        PhotoUploader photoUploader = (PhotoUploader) ScopedInjection.get(1, 40985, this.scopeAwareInjector);
        photoUploader.initialize();

        VideoUploader videoUploader = (VideoUploader) ScopedInjection.get(2, 40960, this.scopeAwareInjector);
        videoUploader.initialize();

        // A semaphore with zero permits, so any thread acquiring it blocks until cancel releases a
        // permit. A new instance replaces any earlier one, so permits released during a previous
        // upload are not carried over.
        this.mInterruptSemaphore = new Semaphore(0);

        // Resets the shared canceller before a new upload starts; the edit retry loop in
        // performUpload reads its cancelled flag.
        UploadCanceller uploadCanceller = (UploadCanceller) ScopedInjection.get(6, 40964, this.scopeAwareInjector);
        uploadCanceller.reset();
    }

    /**
     * Requests cancellation of every part: it releases the interrupt permit when an upload is set
     * up, then asks the photo uploader, the video uploader and the canceller to cancel. All three
     * calls run because each result is stored before they are combined, and the method returns
     * true only when all three report true. The 3D uploader is not asked.
     */
    @Override
    public boolean cancel() {
        // The semaphore is null before initialize and after performUpload finishes, so a cancel at
        // those times skips the release instead of throwing NullPointerException.
        if (this.mInterruptSemaphore != null) {
            this.mInterruptSemaphore.release();
        }

        PhotoUploader photoUploader = (PhotoUploader) ScopedInjection.get(1, 40985, this.scopeAwareInjector);
        boolean cancelPhoto = photoUploader.cancel();

        VideoUploader videoUploader = (VideoUploader) ScopedInjection.get(2, 40960, this.scopeAwareInjector);
        boolean cancelVideo = videoUploader.cancel();

        UploadCanceller uploadCanceller = (UploadCanceller) ScopedInjection.get(6, 40964, this.scopeAwareInjector);
        boolean cancelMultimediaUploader = uploadCanceller.cancelAll();

        return cancelPhoto && cancelVideo && cancelMultimediaUploader;
    }

    /**
     * Drives one upload operation and returns its OperationResult. A failed file, photo or 3D step
     * returns an error result at once, while failing video uploads and publish calls are retried
     * and rethrown once their attempts run out. On every exit the finally block clears the crash
     * monitor's in-progress marker and drops the interrupt semaphore.
     */
    @Override
    public OperationResult performUpload(UploadOperation uploadOperation) throws Exception {
        try {
            UploadCrashMonitor uploadCrashMonitor = (UploadCrashMonitor) ScopedInjection.get(5, 40992, this.scopeAwareInjector);
            // Marks the operation as in progress under this key before any network work; the
            // finally block clears the same key, so the marker stays set only while this method
            // runs or if the process stops before reaching finally.
            UploadCrashMonitor.markInProgress(uploadCrashMonitor, uploadOperation, "multimedia_upload_in_progress_waterfallid");
            UploadCrashMonitor.recordOperation(uploadCrashMonitor, uploadOperation);
            String waterfallId = uploadOperation.waterfallId;
            // The offline check runs before the pending story is touched, so with no network the
            // operation fails with MultimediaUploadException and the story is not marked as
            // uploading content.
            if (((NetworkMonitor) ScopedInjection.get(20, 41017, this.scopeAwareInjector)).isOffline(waterfallId)) {
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(waterfallId, "MultimediaUploader", "no network, failing immediately");
                throw new MultimediaUploadException();
            }
            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "perform_upload_operation_start");
            PendingStoryStore pendingStoryStore = (PendingStoryStore) ScopedInjection.get(19, 41027, this.scopeAwareInjector);
            String storyWaterfallId = uploadOperation.waterfallId;
            // The cached story is read and rewritten while holding the lock on the store class, so
            // other code synchronized on that class cannot run between the lookup and the persist.
            synchronized (PendingStoryStore.class) {
                ((StoryLogger) ScopedInjection.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(storyWaterfallId, "PendingStoryStore", "pending_story_uploading_content");
                PendingStory pendingStory = (PendingStory) pendingStoryStore.stories.get(storyWaterfallId);
                if (pendingStory != null) {
                    String publishState = pendingStory.dbRepresentation.publishState;
                    // A state other than PUBLISHING is only logged; the story is still rewritten
                    // as PUBLISHING below.
                    if (!"PUBLISHING".equals(publishState)) {
                        ((StoryLogger) ScopedInjection.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(storyWaterfallId, "PendingStoryStore", "pending_story_uploading_content_wrong_publish_state");
                    }
                    // Re-persists the story with its existing session id, serialized form,
                    // progress and timestamps, setting the state to PUBLISHING and the step to the
                    // upload step. A story missing from the cache is only logged and the upload
                    // continues.
                    PendingStoryStore.persistStory(pendingStoryStore, "uploading_content", pendingStory.getSessionId(), pendingStory.dbRepresentation.getSerializedStory(), pendingStory, pendingStory.getProgress(), pendingStory.getStartTime(), pendingStory.getLastUpdateTime(), "PUBLISHING", PublishStep.UPLOAD_PUBLISH_STEP);
                } else {
                    ((StoryLogger) ScopedInjection.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(storyWaterfallId, "PendingStoryStore", "pending_story_uploading_content_not_found_in_cache");
                }
            }
            // Retry is enabled per operation, and the interrupt semaphore becomes the policy's
            // listener; if initialize was not called first, that listener is null.
            RetryPolicy retryPolicy = (RetryPolicy) this.mRetryPolicyProvider.get();
            retryPolicy.retryEnabled = uploadOperation.shouldRetry();
            retryPolicy.retryPolicyListener = this.mInterruptSemaphore;
            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "updated_retry_policy");
            PublishPostParams publishPostParams = uploadOperation.publishPostParams;
            // The composer file step runs only when the publish params exist and carry composer
            // file data; otherwise it is skipped and fileHandle stays null.
            boolean hasComposerFile = false;
            if (publishPostParams != null && publishPostParams.composerFileData != null) {
                hasComposerFile = true;
            }
            String fileHandle = null;
            if (hasComposerFile) {
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "file_upload_start");
                // A failed file upload ends the operation with its error code before any media is
                // uploaded. On success the result string becomes the file handle, which only the
                // feed publish request uses later.
                OperationResult fileResult = ((FileUploader) ScopedInjection.get(3, 33790, this.scopeAwareInjector)).performUpload(uploadOperation);
                if (!fileResult.success) {
                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "file_upload_failure");
                    return OperationResult.forError(fileResult.errorCode);
                }
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "file_upload_success");
                fileHandle = fileResult.resultDataString;
            }
            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "created_file_handle");
            // When the helper already has a bundle of ids, every media upload below is skipped and
            // that bundle is published as is; a null bundle means the uploads run here.
            Bundle optimisticBundle = ((OptimisticVideoUploadHelper) ScopedInjection.get(15, 17379, this.scopeAwareInjector)).getOptimisticBundle(uploadOperation);
            if (optimisticBundle == null) {
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "media_upload_start");
                boolean hasPhoto = false;
                // Scans for at least one photo and stops at the first match, so a single photo
                // among several videos is enough to run the photo uploader over the whole
                // operation.
                Iterator mediaIterator = uploadOperation.mediaItems.iterator();
                while (mediaIterator.hasNext()) {
                    if (((MediaItem) mediaIterator.next()).getMediaType().equals(AbrState.PHOTO)) {
                        hasPhoto = true;
                        break;
                    }
                }
                if (hasPhoto) {
                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "photos_upload_start");
                    OperationResult photoResult = ((PhotoUploader) ScopedInjection.get(1, 40985, this.scopeAwareInjector)).performUpload(uploadOperation);
                    if (!photoResult.success) {
                        ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "photos_upload_failure");
                        return OperationResult.forError(photoResult.errorCode);
                    }
                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "photos_upload_success");
                    // The photo uploader must return its ids as a Bundle under "fbids". That
                    // bundle becomes the accumulator that 3D and video ids are added to, and a
                    // missing one aborts with MissingBundleException.
                    optimisticBundle = (Bundle) photoResult.getExtra("fbids");
                    if (optimisticBundle == null) {
                        throw new MissingBundleException();
                    }
                } else {
                    // Without photos an empty Bundle collects the 3D and video ids.
                    optimisticBundle = new Bundle();
                }
                if (uploadOperation.threeDParams != null) {
                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "3d_upload_start");
                    // The 3D upload runs as a derived operation that uses the parent's waterfall
                    // id as both waterfall and log id, with itemCount 1 and fileCount equal to the
                    // ids gathered so far; for example, two uploaded photos give fileCount 2.
                    UploadOperationBuilder threeDBuilder = new UploadOperationBuilder(uploadOperation);
                    threeDBuilder.waterfallId = threeDBuilder.logId = uploadOperation.waterfallId;
                    threeDBuilder.fileCount = optimisticBundle.size();
                    threeDBuilder.itemCount = 1;
                    threeDBuilder.operationType = UploadOperationType.THREE_D;
                    ThreeDUploader threeDUploader = (ThreeDUploader) ScopedInjection.get(0, 40994, this.scopeAwareInjector);
                    threeDUploader.initialize();
                    OperationResult threeDResult = threeDUploader.performUpload(threeDBuilder.build());
                    if (!threeDResult.success) {
                        ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "3d_upload_failure");
                        return OperationResult.forError(threeDResult.errorCode);
                    }
                    // The 3D result string must be numeric, since Long.parseLong throws
                    // NumberFormatException otherwise; nothing here catches that before the outer
                    // handler.
                    long threeDFbid = Long.parseLong(threeDResult.resultDataString);
                    String threeDPath = uploadOperation.threeDParams.mediaPath;
                    ((UploadCrashMonitor) ScopedInjection.get(5, 40992, this.scopeAwareInjector)).saveRecord(threeDPath, new UploadRecord(threeDFbid, ((Clock2) ScopedInjection.get(7, 33585, this.scopeAwareInjector)).now(), false, Long.toString(threeDFbid), 0L, null, false, false, null, false));
                    optimisticBundle.putLong(threeDPath, threeDFbid);
                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "3d_upload_success");
                }
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "videos_upload_start");
                UploadRecords uploadRecords = uploadOperation.uploadRecords;
                UploadRecord uploadRecord = null;
                // Restores the video-path-to-waterfall-id mappings from the record saved under the
                // operation's waterfall id on an earlier run, so resumed videos keep the ids they
                // were given before.
                if (uploadRecords != null) {
                    String operationWaterfallId = uploadOperation.waterfallId;
                    uploadRecord = (UploadRecord) uploadRecords.records.get(operationWaterfallId);
                }
                HashMap videoWaterfallIds = MapFactory.newMap();
                if (!(uploadRecord == null || uploadRecord.multimediaInfo == null)) {
                    videoWaterfallIds.putAll(uploadRecord.multimediaInfo.videoPathToWaterfallId);
                }
                // Videos are handled one at a time in media order; the index i also selects the
                // matching extras bundle and is logged with each video event.
                int size = uploadOperation.mediaItems.size();
                for (int i = 0; i < size; i++) {
                    if (((MediaItem) uploadOperation.mediaItems.get(i)).getMediaType() == AbrState.VIDEO) {
                        ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "upload_video_with_retry_start");
                        // Each video gets its own retry loop with the attempt counter starting at
                        // 0; the catch below decides how many tries that allows.
                        int length = RetryPolicy.BACKOFF_TIMES_MS.length;
                        int attempt = 0;
                        while (true) {
                            try {
                                String index = String.valueOf(i);
                                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEventWithValue(uploadOperation.waterfallId, "MultimediaUploader", "video_upload_start", index);
                                MediaItem mediaItem = (MediaItem) uploadOperation.mediaItems.get(i);
                                Preconditions.checkArgument(mediaItem.getMediaType() == AbrState.VIDEO);
                                UploadRecord videoRecord = null;
                                if (uploadRecords != null) {
                                    String mediaPath = mediaItem.getPath();
                                    // A per-video record keyed by the file path is looked up, and
                                    // the stored video id is reused instead of uploading only when
                                    // that record says the upload is done.
                                    videoRecord = (UploadRecord) uploadRecords.records.get(mediaPath);
                                }
                                if (videoRecord == null || !videoRecord.isVideoUploadDone) {
                                    UploadOperationBuilder videoBuilder = new UploadOperationBuilder(uploadOperation);
                                    // A video without a mapping gets a fresh UUID, and the whole
                                    // map is saved at once under the operation's waterfall id, so
                                    // a restart after this point finds the same mapping.
                                    if (!videoWaterfallIds.containsKey(mediaItem.getPath())) {
                                        String uuid = UuidGenerator.generate().toString();
                                        videoWaterfallIds.put(mediaItem.getPath(), uuid);
                                        ((UploadCrashMonitor) ScopedInjection.get(5, 40992, this.scopeAwareInjector)).saveRecord(uploadOperation.waterfallId, new UploadRecord(new MultimediaInfo(ImmutableMap.copyOf(videoWaterfallIds))));
                                    }
                                    // The derived operation carries only this video and uses the
                                    // parent's waterfall id as waterfall and log id. fileCount is
                                    // the number of ids gathered so far and itemCount the total
                                    // media count, so with 2 photos done and 3 items in all,
                                    // fileCount is 2 and itemCount is 3.
                                    videoBuilder.mediaItems = ImmutableList.of(mediaItem);
                                    videoBuilder.waterfallId = videoBuilder.logId = uploadOperation.waterfallId;
                                    videoBuilder.fileCount = optimisticBundle.size();
                                    videoBuilder.itemCount = uploadOperation.mediaItems.size();
                                    ImmutableList extraBundles = uploadOperation.extraBundles;
                                    // Extras are taken by the same index as the media item, so a
                                    // non-empty extras list needs an entry for every position. A
                                    // shorter list makes get throw, and the catch treats that as a
                                    // failed attempt.
                                    if (extraBundles != null && !extraBundles.isEmpty()) {
                                        Bundle extras = (Bundle) extraBundles.get(i);
                                        videoBuilder.mediaHandle = ((MediaExtrasFactory) ScopedInjection.get(8, 17522, this.scopeAwareInjector)).create(mediaItem, extras);
                                        videoBuilder.extraBundles = ImmutableList.of(extras);
                                    }
                                    videoBuilder.operationType = UploadOperationType.VIDEO;
                                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "video_upload_op_created");
                                    VideoUploader videoUploader = (VideoUploader) ScopedInjection.get(2, 40960, this.scopeAwareInjector);
                                    // The video uploader is initialized before every video and
                                    // every retry.
                                    videoUploader.initialize();
                                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "video_uploader_initialized");
                                    OperationResult videoResult = ((VideoUploader) ScopedInjection.get(2, 40960, this.scopeAwareInjector)).performUpload(videoBuilder.build());
                                    // A failed result is turned into an IllegalStateException so
                                    // that the catch below runs the retry logic instead of the
                                    // method returning an error result.
                                    if (!videoResult.success) {
                                        ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEventWithValue(uploadOperation.waterfallId, "MultimediaUploader", "video_upload_failure", index);
                                        StringBuilder sb = new StringBuilder("video upload failed with error code ");
                                        sb.append(String.valueOf(videoResult.errorCode));
                                        throw new IllegalStateException(sb.toString());
                                    }
                                    String videoWaterfallId = uploadOperation.waterfallId;
                                    String videoPath = mediaItem.getPath();
                                    // Cleans up the local file after a successful upload. Empty
                                    // paths and paths containing "_defer_delete" are never deleted
                                    // here; the rest are split into resolved temp files and other
                                    // files, each allowed by its own feature flag.
                                    if (!StringUtil.isNullOrEmpty(videoPath) && !videoPath.contains("_defer_delete")) {
                                        // Temporary copies of resolved URIs and other files are deleted under separate feature flags.
                                        boolean isResolvedTempFile = videoPath.contains("fb_uri_resolve_temp_file");
                                        boolean deleteResolvedTempFile = isResolvedTempFile && ((FeatureConfig) ScopedInjection.get(0, 9875, ((UploadConfig) ScopedInjection.get(12, 40962, this.scopeAwareInjector)).scope)).isEnabled(289605350008751L);
                                        boolean deleteOtherFile = !isResolvedTempFile && ((FeatureConfig) ScopedInjection.get(0, 9875, ((UploadConfig) ScopedInjection.get(12, 40962, this.scopeAwareInjector)).scope)).isEnabled(289605349943214L);
                                        if (deleteResolvedTempFile || deleteOtherFile) {
                                            ExecutorService executorService = (BackgroundExecutor) ScopedInjection.get(21, 34267, this.scopeAwareInjector);
                                            FileChecker fileChecker = (FileChecker) ScopedInjection.get(13, 33647, this.scopeAwareInjector);
                                            // Deletion runs on the background executor so this
                                            // thread continues; the log line records that deletion
                                            // was scheduled, not that it finished.
                                            executorService.execute(new TempFileDeleter(videoPath, fileChecker));
                                            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(videoWaterfallId, "MultimediaUploader", "video_temp_file_deleted");
                                        }
                                    }
                                    // The video result string must be numeric, or parseLong throws
                                    // and the attempt fails. The record is saved under the file
                                    // path, the key the resumed branch reads, and the id is added
                                    // to the bundle under the item's local id.
                                    long videoFbid = Long.parseLong(videoResult.resultDataString);
                                    ((UploadCrashMonitor) ScopedInjection.get(5, 40992, this.scopeAwareInjector)).saveRecord(mediaItem.getPath(), new UploadRecord(videoFbid, ((Clock2) ScopedInjection.get(7, 33585, this.scopeAwareInjector)).now(), false, Long.toString(videoFbid), 0L, null, false, true, null, false));
                                    optimisticBundle.putLong(mediaItem.localId, videoFbid);
                                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEventWithValue(uploadOperation.waterfallId, "MultimediaUploader", "video_upload_success", index);
                                } else {
                                    // The resumed branch adds the stored id to the bundle under
                                    // the file path, while a fresh upload adds it under the item's
                                    // local id.
                                    optimisticBundle.putLong(mediaItem.getPath(), Long.parseLong(videoRecord.videoId));
                                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "video_upload_success");
                                }
                                // After each successful video the shared policy's failure count is
                                // reset and retry is turned off.
                                retryPolicy.failureCount = 0;
                                retryPolicy.retryEnabled = false;
                                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "upload_video_with_retry_success");
                                break;
                            } catch (Throwable error) {
                                // Every failure is classified and recorded on the policy, and a
                                // cancel message with the next attempt number is logged, whether
                                // or not another try follows.
                                retryPolicy.recordFailure(retryPolicy.failureClassifier.classify(error, false));
                                UploadCanceller uploadCanceller = (UploadCanceller) ScopedInjection.get(6, 40964, this.scopeAwareInjector);
                                int nextAttempt = attempt + 1;
                                uploadCanceller.logCancel(StringUtils2.format("Video upload canceled at attempt #", nextAttempt));
                                // Failures are reported through logFailure only while attempt is
                                // below length minus one, and the error is rethrown once attempt
                                // reaches length. With three backoff entries, attempts 0 to 3 run,
                                // the first two failures are reported and the fourth is thrown, so
                                // the loop tries at most length plus one times.
                                if (attempt < length - 1) {
                                    logFailure(uploadOperation, error);
                                }
                                if (attempt >= length) {
                                    ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "upload_video_with_retry_fail");
                                    // Throwables that are not Exceptions are wrapped in
                                    // RuntimeException because performUpload declares only
                                    // Exception.
                                    throw (error instanceof Exception ? (Exception) error : new RuntimeException(error));
                                }
                                attempt = nextAttempt;
                            }
                        }
                    }
                }
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "videos_upload_success");
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "media_upload_success");
            } else {
                // Optimistic path: no media upload runs here; only an upload-logger event is
                // written, built from the operation, its session id and its video item's path.
                UploadLogger uploadLogger = ((UploadLoggerFactory) ScopedInjection.get(18, 40986, this.scopeAwareInjector)).create(uploadOperation, ((Clock2) ScopedInjection.get(7, 33585, this.scopeAwareInjector)).now());
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "media_upload_completed_optimistically");
                HashMap params = uploadLogger.buildParams("2.1", AbrState.UPLOAD_SOURCE, uploadOperation.getSessionId(), ((MediaItem) VideoItemLookup.getVideoItem(uploadOperation)).getPath()).toMap();
                UploadLogger.addOperationData(uploadLogger, params, uploadOperation);
                UploadLogger.addMediaData(uploadLogger, params, uploadLogger.mediaInfo);
                UploadLogger.logEvent(uploadLogger, AbrState.OPTIMISTIC_EVENT, params, null);
            }
            ((UploadCanceller) ScopedInjection.get(6, 40964, this.scopeAwareInjector)).markPhase("before multimedia publish");
            ((PublishQueue) ScopedInjection.get(16, 34252, this.scopeAwareInjector)).enqueue(new PublishTask(uploadOperation));
            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "event_post");
            // Converts each id to a string for the request builders; for example, key "p1" holding
            // 123L becomes "123". Bundle.getLong returns 0 for a key whose value is not a long.
            Bundle fbids = new Bundle();
            for (String key : optimisticBundle.keySet()) {
                fbids.putString(key, String.valueOf(optimisticBundle.getLong(key)));
            }
            ((PendingStoryStore) ScopedInjection.get(19, 41027, this.scopeAwareInjector)).markMutationStart(uploadOperation.waterfallId);
            OperationResult result;
            PublishMethod publishMethod = uploadOperation.publishMethod;
            // Three publish outcomes: EDIT sends an edit mutation, NONE returns the ids without
            // any request, and any other method runs the publish loop.
            if (publishMethod == PublishMethod.EDIT) {
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "call_post_edit_after_media_upload");
                EditPostParams editPostParams = uploadOperation.editPostParams;
                // Edit retry: a failure while the canceller is not cancelled increments attempt
                // and tries again while attempt is at most the backoff length, so with three
                // entries up to four tries run. A cancelled canceller ends the loop on the first
                // failure.
                int attempt = 0;
                while (true) {
                    try {
                        GraphQlRequest editRequest = ((GraphQlRequestFactory) ScopedInjection.get(11, 16972, this.scopeAwareInjector)).buildEditRequest(editPostParams, fbids);
                        // Blocks on the future until the edit mutation returns.
                        GraphQLResult editResult = (GraphQLResult) ((LicenseProvider) ScopedInjection.get(4, 33775, this.scopeAwareInjector)).submit(editRequest).get();
                        Bundle storyBundle = new Bundle(1);
                        BundleHelper.putValue(storyBundle, "graphql_story", ((GraphServiceModel) ((FetchResult2) editResult).data).getStoryField(4));
                        retryPolicy.failureCount = 0;
                        retryPolicy.retryEnabled = false;
                        String storyId = editPostParams.storyId;
                        MutationResultBuilder mutationResultBuilder = new MutationResultBuilder();
                        mutationResultBuilder.storyId = storyId;
                        // The mutation result always carries the edited story id; the request id
                        // and story are filled only when the result has data, and a missing
                        // summary leaves the request id null.
                        if (editResult != null) {
                            Object data = ((FetchResult2) editResult).data;
                            if (data != null) {
                                Summary summary = ((FetchResult2) editResult).summary;
                                mutationResultBuilder.fbRequestId = summary != null ? summary.fbRequestId : null;
                                mutationResultBuilder.story = ((GraphServiceModel) data).getStoryField(4);
                            }
                        }
                        result = OperationResult.forSuccess(storyId, new Pair[]{Pair.create("fbids", fbids), Pair.create("graphql_story", storyBundle), Pair.create("published_story_data", new CreateMutationResult(mutationResultBuilder))});
                        break;
                    } catch (Throwable error) {
                        retryPolicy.recordFailure(retryPolicy.failureClassifier.classify(error, false));
                        if (!((UploadCanceller) ScopedInjection.get(6, 40964, this.scopeAwareInjector)).cancelled) {
                            attempt++;
                            if (attempt <= RetryPolicy.BACKOFF_TIMES_MS.length) {
                                continue;
                            }
                        }
                        ((UploadCanceller) ScopedInjection.get(6, 40964, this.scopeAwareInjector)).logCancel(StringUtils2.format("Publish cancelled at attempt #", attempt + 1));
                        throw (error instanceof Exception ? (Exception) error : new RuntimeException(error));
                    }
                }
            } else if (publishMethod == PublishMethod.NONE) {
                // Nothing is sent; the success result carries only the ids, keyed "fbids".
                result = OperationResult.forSuccess("success", new Pair[]{Pair.create("fbids", fbids)});
            } else {
                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "call_publish_after_media_upload");
                int length = RetryPolicy.BACKOFF_TIMES_MS.length;
                int attempt = 0;
                while (true) {
                    try {
                        PublishPostParams publishParams = uploadOperation.publishPostParams;
                        // Missing publish params throw inside the try, so they count as a failed
                        // attempt and are retried like any other error.
                        Preconditions.checkNotNull(publishParams);
                        GraphQLResult feedResult = null;
                        GraphQLStory story = null;
                        String storyId = null;
                        // The feed mutation is sent only when feed destination params exist;
                        // without them story and storyId stay null, and the success result's id is
                        // null.
                        if (publishParams.feedDestinationParams != null) {
                            Integer uploadType = AbrState.PHOTO;
                            GraphQlRequest publishRequest = ((GraphQlRequestFactory) ScopedInjection.get(11, 16972, this.scopeAwareInjector)).buildPublishRequest(uploadType, publishParams, fbids, fileHandle);
                            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logStep(publishParams.composerSessionId, UploadTypeTags.getUploadTypeLoggingTag(uploadType).toLowerCase());
                            // A feed failure is logged and wrapped, then handled by the enclosing
                            // retry catch.
                            try {
                                feedResult = (GraphQLResult) ((LicenseProvider) ScopedInjection.get(4, 33775, this.scopeAwareInjector)).submit(publishRequest).get();
                            } catch (Throwable error) {
                                ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "feed_mutation_fail");
                                throw new RuntimeException(error);
                            }
                            if (feedResult != null && ((FetchResult2) feedResult).data != null) {
                                GraphServiceModel feedData = (GraphServiceModel) ((FetchResult2) feedResult).data;
                                story = feedData.getStoryField(4);
                                // The story id comes from the returned story, falling back to a
                                // string field of the response when no story object came back.
                                storyId = story != null ? story.getId() : feedData.getStringField(497);
                            }
                        }
                        Bundle storyBundle = new Bundle(1);
                        BundleHelper.putValue(storyBundle, "graphql_story", story);
                        Bundle shotBundle = new Bundle();
                        GraphQLResult shotResult = null;
                        // Shot publishing: the ids of media items found in the bundle by local id
                        // are saved in the shot store before the mutation, and items without an id
                        // are skipped.
                        if (publishParams.shotParams != null) {
                            ShotStore shotStore = (ShotStore) ScopedInjection.get(9, 16878, this.scopeAwareInjector);
                            ImmutableList.Builder shotFbids = ImmutableList.builder();
                            Iterator itemIterator = uploadOperation.mediaItems.iterator();
                            while (itemIterator.hasNext()) {
                                String fbid = fbids.getString(((MediaItem) itemIterator.next()).localId);
                                if (fbid != null) {
                                    shotFbids.add(fbid);
                                }
                            }
                            shotStore.saveShots(publishParams, shotFbids.build());
                            Integer uploadType = AbrState.VIDEO;
                            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logStep(publishParams.composerSessionId, UploadTypeTags.getUploadTypeLoggingTag(uploadType).toLowerCase());
                            ImmutableList.Builder shotIds = ImmutableList.builder();
                            // The shot request passes no file handle, unlike the feed request, and
                            // blocks until it returns.
                            shotResult = (GraphQLResult) ((LicenseProvider) ScopedInjection.get(4, 33775, this.scopeAwareInjector)).submit(((GraphQlRequestFactory) ScopedInjection.get(11, 16972, this.scopeAwareInjector)).buildPublishRequest(uploadType, publishParams, fbids, null)).get();
                            if (shotResult != null && ((FetchResult2) shotResult).data != null) {
                                // Walks the returned edges and keeps the shot id found at the end
                                // of each nested lookup; a null at any level skips that edge.
                                Iterator edgeIterator = ((ImmutableCollection) ((GraphServiceModel) ((FetchResult2) shotResult).data).getListField(243)).iterator();
                                while (edgeIterator.hasNext()) {
                                    Object node = ((GraphServiceModel) edgeIterator.next()).getObjectField(189);
                                    if (node != null) {
                                        GraphServiceModel shotModel = StoryBuilderFactory.findStory((ModelNode) node, 1483);
                                        if (shotModel != null) {
                                            GraphServiceModel shotDetails = shotModel.getModelField(739);
                                            if (shotDetails != null) {
                                                String shotId = shotDetails.getStringField(459);
                                                if (shotId != null) {
                                                    shotIds.add(shotId);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            ImmutableList shotIdList = shotIds.build();
                            // Saved shots are cleared only when at least one shot id came back,
                            // and only the last id is returned; ids [a, b] give "b".
                            if (!shotIdList.isEmpty()) {
                                ((ShotStore) ScopedInjection.get(9, 16878, this.scopeAwareInjector)).clearShots(publishParams);
                                shotBundle.putString("shot_fbid", (String) shotIdList.get(shotIdList.size() - 1));
                            }
                        }
                        // A PUBLISH-type operation also sends a media publish mutation for its
                        // first media item, whose id must be in the bundle under that item's path;
                        // a missing entry makes Long.parseLong throw NumberFormatException and
                        // fails the attempt.
                        if (uploadOperation.operationType == UploadOperationType.PUBLISH) {
                            String mediaPath = ((MediaItem) uploadOperation.mediaItems.get(0)).getPath();
                            String mediaFbidString = fbids.getString(mediaPath);
                            EventFactory startEventFactory = (AnalyticsEventFactory) ScopedInjection.get(10, 17392, this.scopeAwareInjector);
                            String eventWaterfallId = uploadOperation.waterfallId;
                            // The start and success events carry the same waterfall id, media id,
                            // path and the path's hashCode.
                            StructuredLogEvent startEvent = startEventFactory.newEvent("publish_start");
                            startEvent.setString(eventWaterfallId, 535);
                            startEvent.setString(mediaFbidString, 262);
                            Integer pathHash = mediaPath.hashCode();
                            startEvent.setInteger(pathHash, 38);
                            startEvent.setString(mediaPath, 261);
                            startEvent.log();
                            LicenseProvider executor = (LicenseProvider) ScopedInjection.get(4, 33775, this.scopeAwareInjector);
                            long mediaFbid = Long.parseLong(mediaFbidString);
                            MediaType mediaType = ((MediaItem) uploadOperation.mediaItems.get(0)).getMediaData().mType;
                            long targetId = uploadOperation.targetId;
                            // Any saved item marks the gallery source as saved photos; otherwise
                            // it is sent as camera.
                            boolean fromSavedPhotos = uploadOperation.counts.savedCount > 0;
                            PrivateGalleryPublishParams galleryParams = publishParams.privateGalleryPublishParams;
                            MediaPublishMutation mutation = new MediaPublishMutation();
                            MergedCallInput input = new MergedCallInput(467);
                            input.setValue(Long.toString(targetId), 3);
                            input.setValue(Long.toString(mediaFbid), 121);
                            // media_type is VIDEO only for video media; every other type is sent
                            // as PHOTO.
                            input.putString("media_type", mediaType == MediaType.VIDEO ? "VIDEO" : "PHOTO");
                            if (galleryParams != null) {
                                MergedNestedCallInput galleryInput = new MergedNestedCallInput(283);
                                galleryInput.setValue(fromSavedPhotos ? "SAVED_PHOTOS" : "CAMERA", 160);
                                galleryInput.putString("editing_session_id", galleryParams.editingSessionId);
                                galleryInput.putString("inspiration_session_id", galleryParams.inspirationSessionId);
                                String sourceId = galleryParams.sourceId;
                                if (sourceId != null) {
                                    // The source id is sent as the decimal string of its hashCode,
                                    // not as the raw id.
                                    String sourceIdHash = Integer.toString(sourceId.hashCode());
                                    galleryInput.putString(SharedStrings.get(196), sourceIdHash);
                                }
                                input.putInput(SharedStrings.get(73), galleryInput);
                            }
                            mutation.setParam("input", input);
                            // Blocks until the publish mutation returns; the success event is
                            // logged only when the response has data.
                            GraphQLResult publishResult = (GraphQLResult) executor.submit(GraphQlRequests.create(mutation)).get();
                            if (publishResult != null && ((FetchResult2) publishResult).data != null) {
                                EventFactory successEventFactory = (AnalyticsEventFactory) ScopedInjection.get(10, 17392, this.scopeAwareInjector);
                                String successWaterfallId = uploadOperation.waterfallId;
                                StructuredLogEvent successEvent = successEventFactory.newEvent("publish_success");
                                successEvent.setString(successWaterfallId, 535);
                                successEvent.setString(mediaFbidString, 262);
                                successEvent.setInteger(pathHash, 38);
                                successEvent.setString(mediaPath, 261);
                                successEvent.log();
                            }
                        }
                        ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", PooledStrings.get(718));
                        // The result id is the feed story id. The extras carry the ids, the last
                        // shot id, the story and the publish data combined from the feed and shot
                        // responses.
                        result = OperationResult.forSuccess(storyId, new Pair[]{Pair.create("fbids", fbids), Pair.create("shot_fbid", shotBundle), Pair.create("graphql_story", storyBundle), Pair.create("published_story_data", PublishResultFactory.create(feedResult, shotResult))});
                        CreateMutationResult createMutationResult = (CreateMutationResult) result.getExtra("published_story_data");
                        PublishPostParams loggedParams = uploadOperation.publishPostParams;
                        // Only composer publishes report the outcome, with nulls sent where the
                        // mutation data is absent.
                        if (isComposerPublish(loggedParams)) {
                            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).reportPublishResult(loggedParams.composerSessionId, loggedParams.getComposerType(), "{}", uploadOperation.publishMethod.toString(), uploadOperation.counts.attemptCount + uploadOperation.counts.maxAttempts, createMutationResult == null ? null : createMutationResult.storyId, createMutationResult == null ? null : createMutationResult.requestId, createMutationResult == null ? null : createMutationResult.cacheId);
                        }
                        // Resets the shared policy after a successful publish.
                        retryPolicy.failureCount = 0;
                        retryPolicy.retryEnabled = false;
                        break;
                    } catch (Throwable error) {
                        // Publish retry counts like the video loop: with three backoff entries
                        // there are four tries, the first two failures are reported through
                        // logFailure and the last is thrown. Unlike the edit loop, it does not
                        // read the canceller's flag.
                        Logger3.error("MultimediaUploader", "publish error", error);
                        retryPolicy.recordFailure(retryPolicy.failureClassifier.classify(error, false));
                        UploadCanceller uploadCanceller = (UploadCanceller) ScopedInjection.get(6, 40964, this.scopeAwareInjector);
                        int nextAttempt = attempt + 1;
                        uploadCanceller.logCancel(StringUtils2.format("Publish cancelled at attempt #", nextAttempt));
                        if (attempt < length - 1) {
                            logFailure(uploadOperation, error);
                        }
                        if (attempt >= length) {
                            throw (error instanceof Exception ? (Exception) error : new RuntimeException(error));
                        }
                        attempt = nextAttempt;
                    }
                }
            }
            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "perform_upload_operation_success");
            return result;
        } catch (CancellationException e) {
            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).logEvent(uploadOperation.waterfallId, "MultimediaUploader", "perform_upload_cancelled");
            // Cancellation is logged and rethrown unchanged, without going through logFailure.
            throw e;
        } catch (Throwable error) {
            // Any other error is reported through logFailure before the rethrow; this is where the
            // final failure of a retry loop gets reported, because those loops skip logFailure on
            // their last tries.
            logFailure(uploadOperation, error);
            throw error;
        } finally {
            // Runs on every exit: clears the in-progress marker, flushes the monitor's records and
            // drops the semaphore, so a cancel arriving afterwards skips the release until
            // initialize runs again.
            UploadCrashMonitor finishedCrashMonitor = (UploadCrashMonitor) ScopedInjection.get(5, 40992, this.scopeAwareInjector);
            UploadCrashMonitor.clearInProgress(finishedCrashMonitor, uploadOperation.waterfallId, "multimedia_upload_in_progress_waterfallid");
            UploadCrashMonitor.flush(finishedCrashMonitor);
            this.mInterruptSemaphore = null;
        }
    }

    /**
     * Reports a failure only for composer publishes, passing the session id, composer type,
     * publish method, the error and the sum of the attempt count and the max attempt count.
     */
    private void logFailure(UploadOperation uploadOperation, Throwable error) {
        PublishPostParams publishPostParams = uploadOperation.publishPostParams;
        if (isComposerPublish(publishPostParams)) {
            ((StoryLogger) ScopedInjection.get(17, 16604, this.scopeAwareInjector)).reportFailure(publishPostParams.composerSessionId, publishPostParams.getComposerType(), "{}", uploadOperation.publishMethod.toString(), error, uploadOperation.counts.attemptCount + uploadOperation.counts.maxAttempts);
        }
    }

    /**
     * True only when the params, session id and composer type are all non-null and the source
     * equals "COMPOSER" or one shared string.
     */
    private static boolean isComposerPublish(PublishPostParams publishPostParams) {
        if (publishPostParams == null || publishPostParams.composerSessionId == null || publishPostParams.getComposerType() == null) {
            return false;
        }
        String source = publishPostParams.source;
        return Objects.equal(source, "COMPOSER") || Objects.equal(source, SharedStrings.get(270));
    }
}
