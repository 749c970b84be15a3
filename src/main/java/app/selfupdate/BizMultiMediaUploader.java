/*
 * Uploads a post's photos and videos, then publishes the post with the resulting media fbids.
 * executeUpload first asks for fbids already recorded for the operation. If there are none, it
 * sends all photos through the photo uploader in one call, then sends each video separately with
 * its own retry loop, collecting media key to fbid entries in one Bundle. It then enqueues a
 * publish job and publishes, either through a blocking GraphQL mutation or by firing an intent
 * depending on a feature gate, and retries failures with the same loop shape. prepare creates the
 * cancel semaphore that executeUpload hands to the shared retry state, cancel releases it, and the
 * finally block of executeUpload clears it.
 */
package app.selfupdate;

import X.UploadOperationType;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.fbservice.service.OperationResult;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.ipc.media.MediaItem;
import com.facebook.pages.app.composer.common.BizComposerPublishingOptionsEnum;
import com.facebook.pages.app.composer.publish.model.BizPublishPostParams;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.operation.MultimediaInfo;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecord;
import com.facebook.photos.upload.operation.UploadRecords;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Semaphore;

/**
 * Uploads one or more photos / videos, then publishes the post in
 * {@link #executeUpload(UploadOperation)}.
 */
public final class BizMultiMediaUploader implements UploadTask, CallerContextable {

  /**
   * Created with zero permits in prepare, handed to the RetryState in executeUpload, released by
   * cancel and reset to null in executeUpload's finally block, so cancel must check it for null.
   */
  public Semaphore cancelSemaphore;

  /**
   * Scope from which every collaborator is fetched through ServiceLocator with a slot index and
   * key; MediaFileDeleter reads it too, to look up its FileChecker.
   */
  public ScopeState injector;

  /**
   * Supplies the RetryState that executeUpload fetches once per call and shares between the video
   * retry loop and the publish retry loop.
   */
  public final InjectProvider uploadStateProvider;

  public BizMultiMediaUploader(
      Injector ij) {
    this.injector = new ScopeState(17, ij);
    this.uploadStateProvider = UploadErrorHandlingAndRetryingModule.getUploadStateProvider(41031, ij);
  }

  @Override
  public void prepare() {
    // Readies both sub-uploaders and starts breadcrumbs; the new semaphore has zero permits, so it
    // holds a permit only after cancel releases one.
    PhotoUploader photoUploader = (PhotoUploader) ServiceLocator.get(0, 40985, this.injector);
    photoUploader.prepare();
    VideoUploader videoUploader = (VideoUploader) ServiceLocator.get(1, 40960, this.injector);
    videoUploader.prepare();
    cancelSemaphore = new Semaphore(0);
    ((UploadBreadcrumbs) ServiceLocator.get(4, 40964, this.injector)).start();
  }

  @Override
  public boolean cancel() {
    // The release happens before the sub-uploaders are cancelled; the null check covers cancel
    // arriving before prepare or after an upload's finally block cleared the field.
    if (cancelSemaphore != null) {
      cancelSemaphore.release();
    }
    PhotoUploader photoUploader = (PhotoUploader) ServiceLocator.get(0, 40985, this.injector);
    // All three cancel calls always run, because their results are stored first and combined only
    // at the end; the result is true only when every one reports success.
    boolean photoSuccess = photoUploader.cancel();
    VideoUploader videoUploader = (VideoUploader) ServiceLocator.get(1, 40960, this.injector);
    boolean videoSuccess = videoUploader.cancel();

    UploadBreadcrumbs uploadBreadcrumbs = (UploadBreadcrumbs) ServiceLocator.get(4, 40964, this.injector);
    boolean breadcrumbsSuccess = uploadBreadcrumbs.cancel();

    return photoSuccess && videoSuccess && breadcrumbsSuccess;
  }

  @Override
  public OperationResult executeUpload(UploadOperation uploadOperation) throws Exception {
    try {
      UploadCrashMonitor crashMonitor = (UploadCrashMonitor) ServiceLocator.get(3, 40992, this.injector);
      // The same string key is passed to A07 in the finally block, so these two uses must change
      // together.
      UploadCrashMonitor.A06(crashMonitor, uploadOperation, "multimedia_upload_in_progress_waterfallid");
      UploadCrashMonitor.A05(crashMonitor, uploadOperation);

      // active starts from the operation's A07 flag; handing over the semaphore lets a cancel
      // reach the retry state while this upload runs.
      RetryState uploadStateHolder = (RetryState) uploadStateProvider.get();
      uploadStateHolder.active = uploadOperation.A07();
      uploadStateHolder.cancelSemaphore = cancelSemaphore;

      // If we have already uploaded media and have fbids, just resume the publish process
      Bundle mediaFbids = ((OptimisticVideoUploadHelper) ServiceLocator.get(9, 17379, this.injector)).getExistingFbids(uploadOperation);
      // A null result means no fbids were recorded earlier, so media are uploaded here; a non-null
      // Bundle skips all uploading, logs one event in the else branch and goes straight to
      // publishing with those fbids.
      if (mediaFbids == null) {
        boolean hasImage = false;
        // The scan stops at the first photo; one photo is enough to hand the whole operation to
        // the photo uploader, which uploads every photo in a single call.
        Iterator imageIterator = ((ImmutableCollection) uploadOperation.A0Z).iterator();
        while (imageIterator.hasNext()) {
          if (((MediaItem) imageIterator.next()).A0A().equals(AbrState.PHOTO)) {
            hasImage = true;
            break;
          }
        }
        if (hasImage) {
          // Upload photos synchronously.
          double startTime = ((Clock) ServiceLocator.get(5, 33585, this.injector)).now();
          // startTime is a double read from the clock; the elapsed time logged later is the clock
          // value at that point minus this start.
          BizPublishPostParams postParams = uploadOperation.A0S;
          Preconditions.checkNotNull(postParams);
          logUploadStart(postParams, true);

          PhotoUploader photoUploader = (PhotoUploader) ServiceLocator.get(0, 40985, this.injector);
          OperationResult photoUploadResult = photoUploader.executeUpload(uploadOperation);
          // A photo failure logs and returns an error result carrying the same error code instead
          // of throwing, so photos are never retried here, unlike videos and publishing.
          if (!photoUploadResult.success) {
            String errorMessage = photoUploadResult.errorCode.toString();
            BizPublishPostParams postParamsFailure = uploadOperation.A0S;
            Preconditions.checkNotNull(postParamsFailure);
            logUploadFailure(postParamsFailure, true, errorMessage,
                ((Clock) ServiceLocator.get(5, 33585, this.injector)).now() - startTime);
            return OperationResult.A00(photoUploadResult.errorCode);
          }

          // The photo result must carry an "fbids" Bundle; without it MissingResultException
          // propagates out of executeUpload after the finally block runs.
          Object photoFbids = photoUploadResult.A0C("fbids");
          if (photoFbids == null) {
            throw new MissingResultException();
          }
          mediaFbids = (Bundle) photoFbids;
          BizPublishPostParams postParamsSuccess = uploadOperation.A0S;
          Preconditions.checkNotNull(postParamsSuccess);
          // Compared with an empty Bundle, every photo fbid counts as new, so the success event
          // lists all of them; for example {a: 1, b: 2} gives ["1", "2"].
          List<String> resultFbids = collectNewFbids(new Bundle(), mediaFbids);
          logUploadSuccess(postParamsSuccess, true, resultFbids,
              ((Clock) ServiceLocator.get(5, 33585, this.injector)).now() - startTime);
        } else {
          // With no photos the map starts empty, and video fbids are added to it below.
          mediaFbids = new Bundle();
        }
        // upload each video sequentially
        boolean hasVideo = false;
        Iterator videoIterator = ((ImmutableCollection) uploadOperation.A0Z).iterator();
        while (videoIterator.hasNext()) {
          if (((MediaItem) videoIterator.next()).A0A().equals(AbrState.VIDEO)) {
            hasVideo = true;
            break;
          }
        }
        if (hasVideo) {
          UploadRecords uploadRecords = uploadOperation.uploadRecords;
          UploadRecord uploadRecord = null;
          if (uploadRecords != null) {
            // The operation-level record, keyed by A0o, may hold a video path to waterfall id map
            // from an earlier attempt; copying it keeps a retried video on the waterfall id it had
            // before.
            uploadRecord = (UploadRecord) uploadRecords.A00.get(uploadOperation.A0o);
          }
          HashMap videoPathToWaterfallId = CollectionFactory.newHashMap();
          if (uploadRecord != null) {
            MultimediaInfo multimediaInfo = uploadRecord.multimediaInfo;
            if (multimediaInfo != null) {
              videoPathToWaterfallId.putAll(multimediaInfo.videoPathToWaterfallId);
            }
          }
          // This counts every media item, not only videos, so the index i also lines up with the
          // A0a bundle list; non-video items are skipped inside the loop.
          int numVideos = uploadOperation.A0Z.size();

          BizPublishPostParams postParams = uploadOperation.A0S;
          Preconditions.checkNotNull(postParams);
          logUploadStart(postParams, false);

          Clock clock = (Clock) ServiceLocator.get(5, 33585, this.injector);
          long startTime = clock.now();
          // Snapshot taken before videos are added, so collectNewFbids reports only video fbids;
          // for example {p: 1} before and {p: 1, v: 9} after gives ["9"].
          Bundle oldMediaFbids = new Bundle(mediaFbids);
          for (int i = 0; i < numVideos; i++) {
            if (((MediaItem) uploadOperation.A0Z.get(i)).A08().mType == MediaKinds.VIDEO) {
              int len = RetryState.BACKOFF_TIMES_MS.length;
              // Attempt c starts at 0 and a failure is rethrown only once c reaches len, so one
              // video gets at most len + 1 attempts; if BACKOFF_TIMES_MS held 3 entries, the
              // fourth failure escapes.
              for (int c = 0; ; c++) {
                try {
                  MediaItem mediaItem = (MediaItem) uploadOperation.A0Z.get(i);
                  // A mismatch between this check and the mType check above throws
                  // IllegalArgumentException inside the try, which the catch counts as a failed
                  // attempt.
                  Preconditions.checkArgument(mediaItem.A0A() == AbrState.VIDEO);
                  UploadRecord existingUploadRecord = null;
                  if (uploadRecords != null) {
                    existingUploadRecord = (UploadRecord) uploadRecords.A00.get(mediaItem.A0C());
                  }
                  // A record under the item's path marked done means the video was uploaded
                  // before, so its stored videoId is reused without uploading again; a non-numeric
                  // videoId throws NumberFormatException, which counts as a failed attempt.
                  if (existingUploadRecord != null && existingUploadRecord.isVideoUploadDone) {
                    mediaFbids.putLong(mediaItem.A0C(), Long.parseLong(existingUploadRecord.videoId));
                  } else {
                    // Copies the whole operation, then narrows the copy to this one video.
                    UploadOperationBuilder singleVideoOperationBuilder = new UploadOperationBuilder(uploadOperation);
                    // A new waterfall id is made only for a path that has none, and the full map
                    // is saved right away under A0o so a later attempt reads it back from the
                    // record above.
                    if (!videoPathToWaterfallId.containsKey(mediaItem.A0C())) {
                      String waterfallId = UuidGenerator.generate().toString();
                      videoPathToWaterfallId.put(mediaItem.A0C(), waterfallId);
                      ((UploadCrashMonitor) ServiceLocator.get(3, 40992, this.injector)).A0E(uploadOperation.A0o, new UploadRecord(new MultimediaInfo(ImmutableMap.copyOf(videoPathToWaterfallId))));
                    }
                    ImmutableList immutableList = ImmutableList.of(mediaItem);
                    singleVideoOperationBuilder.mediaItems = immutableList;
                    singleVideoOperationBuilder.waterfallId = uploadOperation.A0o;
                    singleVideoOperationBuilder.logId = uploadOperation.A0o;
                    // fileCount is the number of fbids collected so far, meaning photos plus
                    // earlier videos; with 2 photos and one video done it is 3.
                    singleVideoOperationBuilder.fileCount = mediaFbids.size();
                    singleVideoOperationBuilder.itemCount = uploadOperation.A0Z.size();
                    ImmutableList mediaBundles = uploadOperation.A0a;
                    // A0a is indexed with the same i as A0Z, so the two lists are expected to be
                    // parallel whenever A0a is non-empty.
                    if (mediaBundles != null && !mediaBundles.isEmpty()) {
                      Bundle mediaBundle = (Bundle) mediaBundles.get(i);
                      singleVideoOperationBuilder.mediaHandle = ((MediaBundleFactory) ServiceLocator.get(6, 17522, this.injector)).create(mediaItem, mediaBundle);
                      singleVideoOperationBuilder.extraBundles = ImmutableList.of(mediaBundle);
                    }
                    singleVideoOperationBuilder.operationType = UploadOperationType.DEFAULT;
                    ((VideoUploader) ServiceLocator.get(1, 40960, this.injector)).prepare();
                    // The video uploader is prepared again before every single-video upload, not
                    // only once in prepare.
                    VideoUploader videoUploader = (VideoUploader) ServiceLocator.get(1, 40960, this.injector);
                    OperationResult singleVideoUploadResult = videoUploader.executeUpload(singleVideoOperationBuilder.build());
                    // A failed upload logs a failure event and throws, so the catch below retries
                    // it; each failed attempt logs its own failure event.
                    if (!singleVideoUploadResult.success) {
                      String errorMessage = singleVideoUploadResult.errorCode.toString();
                      BizPublishPostParams postParamsFailure = uploadOperation.A0S;
                      Preconditions.checkNotNull(postParamsFailure);
                      logUploadFailure(postParamsFailure, false, errorMessage,
                          ((Clock) ServiceLocator.get(5, 33585, this.injector)).now() - startTime);
                      throw new IllegalStateException("video upload failed with error code " + singleVideoUploadResult.errorCode);
                    }
                    if (!StringChecks.isNullOrEmpty(mediaItem.A0C())) {

                      boolean deleteTemp = false;
                      // Paths containing the temp-file marker are gated by one experiment flag and
                      // all other paths by another, so exactly one flag is read per item.
                      if (mediaItem.A0C().contains("fb_uri_resolve_temp_file")) {
                        UploadSettings uploadSettings = (UploadSettings) ServiceLocator.get(8, 40962, this.injector);
                        ExperimentGate xpConfig = (ExperimentGate) ServiceLocator.get(0, 9875, uploadSettings.scopeState);
                        deleteTemp = xpConfig.getBoolean(289605350008751L);
                      }
                      boolean deleteMediation = false;
                      if (!mediaItem.A0C().contains("fb_uri_resolve_temp_file")) {
                        UploadSettings uploadSettings = (UploadSettings) ServiceLocator.get(8, 40962, this.injector);
                        ExperimentGate xpConfig = (ExperimentGate) ServiceLocator.get(0, 9875, uploadSettings.scopeState);
                        deleteMediation = xpConfig.getBoolean(289605349943214L);
                      }
                      // Deletion is submitted to the upload executor, so it runs off this thread
                      // and does not hold up the next video.
                      if (deleteTemp || deleteMediation) {
                        MediaFileDeleter mediaFileDeleter = new MediaFileDeleter(this, mediaItem);
                        UploadExecutor uploadExecutor = (UploadExecutor) ServiceLocator.get(16, 34267, this.injector);
                        uploadExecutor.submitTask(mediaFileDeleter);
                      }
                    }
                    // The upload result string is parsed as the video fbid; a non-numeric value
                    // throws and counts as a failed attempt even though the upload itself
                    // succeeded.
                    long videoFbid = Long.parseLong(singleVideoUploadResult.resultDataString);
                    // The record is stored under the same path key that the existing-record check
                    // above reads, so a later attempt for this video can find it there.
                    UploadRecord videoRecord = new UploadRecord(
                        videoFbid,
                        ((Clock) ServiceLocator.get(5, 33585, this.injector)).now(),
                        false,
                        Long.toString(videoFbid),
                        0L,
                        null,
                        false,
                        true,
                        null,
                        false
                    );
                    ((UploadCrashMonitor) ServiceLocator.get(3, 40992, this.injector)).A0E(mediaItem.A0C(), videoRecord);
                    mediaFbids.putLong(mediaItem.A02, videoFbid);
                  }
                  // Success resets the failure count and clears active before leaving the retry
                  // loop, so the next video starts its retries from a clean state.
                  uploadStateHolder.failureCount = 0;
                  uploadStateHolder.active = false;
                  break;
                } catch (Exception e) {
                  // The error handler maps the exception and handleFailure updates the shared
                  // retry state; the breadcrumb records the 1-based attempt number.
                  uploadStateHolder.handleFailure(uploadStateHolder.errorHandler.handle(e, false));
                  UploadBreadcrumbs uploadBreadcrumbs = (UploadBreadcrumbs) ServiceLocator.get(4, 40964, this.injector);
                  uploadBreadcrumbs.logError(StringUtils2.format("Video upload canceled at attempt #", c + 1));
                  // After the last attempt the exception leaves the method; the outer catch
                  // rethrows it and the finally block still cleans up.
                  if (c >= len) {
                    throw e;
                  }
                }
              }
            }
          }
          BizPublishPostParams postParamsSuccess = uploadOperation.A0S;
          Preconditions.checkNotNull(postParamsSuccess);
          List<String> newFbids = collectNewFbids(oldMediaFbids, mediaFbids);
          logUploadSuccess(postParamsSuccess, false, newFbids,
              ((Clock) ServiceLocator.get(5, 33585, this.injector)).now() - startTime);
        }
      } else {
        // Fbids already exist, so nothing is uploaded; one start event is logged using the path of
        // the operation's video item, and control falls through to publishing.
        ScopeState scopeState = this.injector;
        UploadLoggerFactory uploadLoggerFactory = (UploadLoggerFactory) ServiceLocator.get(11, 40986, scopeState);
        UploadLogger uploadLogger = uploadLoggerFactory.create(uploadOperation, ((Clock) ServiceLocator.get(5, 33585, scopeState)).now());

        HashMap hashMap = uploadLogger.startEvent("2.1", AbrState.LOG_SCHEMA, uploadOperation.A03(), ((MediaItem) TranscodeController.getVideoItem(uploadOperation)).A0C()).build();
        UploadLogger.putOperationParams(uploadLogger, hashMap, uploadOperation);
        UploadLogger.putStartTime(uploadLogger, hashMap, uploadLogger.startTime);
        UploadLogger.logEvent(uploadLogger, AbrState.LOG_EVENT, hashMap, null);
      }

      // A publish job is enqueued on the delay queue before any publish attempt runs.
      UploadBreadcrumbs uploadBreadcrumbs = (UploadBreadcrumbs) ServiceLocator.get(4, 40964, this.injector);
      uploadBreadcrumbs.logStep("before multimedia publish");
      PublishQueue uploadDelayPublishQueue = (PublishQueue) ServiceLocator.get(10, 34252, this.injector);
      PublishJob publishJob = new PublishJob(uploadOperation);
      uploadDelayPublishQueue.enqueue(publishJob);
      // Publishing takes fbids as strings, so each long is converted, for example 12345L becomes
      // "12345"; Bundle.getLong returns 0 for a value that is not a long, which would publish "0".
      Bundle encodedMediaFbids = new Bundle();
      for (String key : mediaFbids.keySet()) {
        encodedMediaFbids.putString(key, String.valueOf(mediaFbids.getLong(key)));
      }

      // Same retry shape as the video loop: at most len + 1 publish attempts, and the feature gate
      // is read again on every attempt.
      int len = RetryState.BACKOFF_TIMES_MS.length;
      for (int c = 0; ; c++) {
        try {
          BizPublishPostParams postParams = uploadOperation.A0S;
          Preconditions.checkNotNull(postParams);
          OperationResult result;
          PublishFeatureGate publishFeatureGate = (PublishFeatureGate) ServiceLocator.get(15, 16684, this.injector);
          if (publishFeatureGate.isEnabled()) {
            result = handleNewWayOfPublishing(postParams, encodedMediaFbids);
          } else {
            result = handleOldWayOfPublishing(postParams, encodedMediaFbids);
          }
          // On success the shared retry state is reset and the publish result is returned; besides
          // the photo-failure return, this is the only normal exit.
          uploadStateHolder.failureCount = 0;
          uploadStateHolder.active = false;
          return result;
        } catch (Exception e) {
          uploadStateHolder.handleFailure(uploadStateHolder.errorHandler.handle(e, false));
          ((UploadBreadcrumbs) ServiceLocator.get(4, 40964, this.injector)).logError(StringUtils2.format("Publish cancelled at attempt #", c + 1));
          if (c >= len) {
            throw e;
          }
        }
      }
    } catch (CancellationException e) {
      throw e;
    } catch (Exception e) {
      throw e;
    } finally {
      // Runs on success, failure and cancellation alike, clearing the in-progress entry set at the
      // start and dropping the semaphore so a later cancel only touches the sub-uploaders.
      UploadCrashMonitor crashMonitor = (UploadCrashMonitor) ServiceLocator.get(3, 40992, this.injector);
      UploadCrashMonitor.A07(crashMonitor, uploadOperation.A0o, "multimedia_upload_in_progress_waterfallid");
      UploadCrashMonitor.A03(crashMonitor);
      cancelSemaphore = null;
    }
  }


  /**
   * Sends the sampled upload-success analytics event with elapsed time, the new fbids and photo
   * and video counts taken from the post params' media list.
   */
  private void logUploadSuccess(BizPublishPostParams postParams, boolean isPhoto,
      List<String> resultFbids, double timeElapsed) {
    PublishLogHelper logHelper = (PublishLogHelper) ServiceLocator.get(13, 16692, this.injector);
    String userId = postParams.A0B;
    String pageId = postParams.A0F;
    String composerSesisonId = postParams.A0D;
    EntryPoint entryPointName = postParams.A00();
    ImmutableList mediaItemList = postParams.A0A;
    BizComposerPublishingOptionsEnum publishingOption = postParams.A01();
    AnalyticsLogger3 uslLogger = ((AnalyticsLoggerFactory) ServiceLocator.get(0, 34199, logHelper.injector))
        .getMonitoredAnalyticsLogger("business_composer_composer_upload_success");
    USLEBaseShape0S0000000 eventBuilderBase = new USLEBaseShape0S0000000(uslLogger, 125);
    // Fields are written and the event logged only when the logger samples it; otherwise nothing
    // is sent.
    if (((StructuredEvent) eventBuilderBase).isSampled()) {
      ((StructuredEvent) eventBuilderBase).putValue("event_location", EventLocations.COMPOSER);
      BizUploadSuccessEventData eventData = new BizUploadSuccessEventData();
      eventData.putValue("media_type", isPhoto ? MediaType.IMAGE : MediaType.VIDEO);
      eventData.putDouble("time_elapsed_ms", Double.valueOf(timeElapsed));
      eventData.putList("media_ids", resultFbids);
      eventData.putInt("photo_count", PublishLogHelper.countPhotos(mediaItemList));
      eventData.putInt("video_count", PublishLogHelper.countVideos(mediaItemList));
      eventData.putValue("post_action_type", PublishLogHelper.postActionType(publishingOption));
      ((StructuredEvent) eventBuilderBase).putNested("event_data", eventData);
      eventBuilderBase.A0H((String) logHelper.sessionIdProvider.get(), 253);
      ((StructuredEvent) eventBuilderBase).putValue("logged_in_user_type", LoggedInUserTypes.DEFAULT_TYPE);
      // A null page id becomes 0; a non-numeric one throws NumberFormatException, which escapes to
      // executeUpload.
      eventBuilderBase.A0G(pageId == null ? 0L : Long.parseLong(pageId), 33);
      eventBuilderBase.A0H(composerSesisonId == null ? "" : composerSesisonId, 212);
      ((StructuredEvent) eventBuilderBase).putValue("flow", ComposerFlows.DEFAULT_FLOW);
      ((StructuredEvent) eventBuilderBase).putValue("entry_point", PublishLogHelper.entryPointValue(entryPointName));
      eventBuilderBase.A0D(PublishLogHelper.sessionValue(logHelper), 1);
      eventBuilderBase.A0H("", 385);
      eventBuilderBase.A0H(userId, 536);
      ((StructuredEvent) eventBuilderBase).log();
    }
  }

  /**
   * Same event shape as logUploadSuccess, but on the failure logger, with the error message in
   * place of the fbid list.
   */
  private void logUploadFailure(BizPublishPostParams postParams, boolean isPhoto,
      String errorMessage, double timeElapsed) {
    PublishLogHelper logHelper = (PublishLogHelper) ServiceLocator.get(13, 16692, this.injector);
    String userId = postParams.A0B;
    String pageId = postParams.A0F;
    String composerSesisonId = postParams.A0D;
    EntryPoint entryPointName = postParams.A00();
    ImmutableList mediaItemList = postParams.A0A;
    BizComposerPublishingOptionsEnum publishingOption = postParams.A01();
    AnalyticsLogger3 uslLogger = ((AnalyticsLoggerFactory) ServiceLocator.get(0, 34199, logHelper.injector))
        .getMonitoredAnalyticsLogger("business_composer_composer_upload_failure");
    USLEBaseShape0S0000000 eventBuilderBase = new USLEBaseShape0S0000000(uslLogger, 123);
    if (((StructuredEvent) eventBuilderBase).isSampled()) {
      ((StructuredEvent) eventBuilderBase).putValue("event_location", EventLocations.COMPOSER);
      BizUploadFailureEventData eventData = new BizUploadFailureEventData();
      eventData.putValue("media_type", isPhoto ? MediaType.IMAGE : MediaType.VIDEO);
      eventData.putDouble("time_elapsed_ms", Double.valueOf(timeElapsed));
      eventData.putString("upload_exception_message", errorMessage);
      eventData.putInt("photo_count", PublishLogHelper.countPhotos(mediaItemList));
      eventData.putInt("video_count", PublishLogHelper.countVideos(mediaItemList));
      eventData.putValue("post_action_type", PublishLogHelper.postActionType(publishingOption));
      ((StructuredEvent) eventBuilderBase).putNested("event_data", eventData);
      eventBuilderBase.A0H((String) logHelper.sessionIdProvider.get(), 253);
      ((StructuredEvent) eventBuilderBase).putValue("logged_in_user_type", LoggedInUserTypes.DEFAULT_TYPE);
      eventBuilderBase.A0G(pageId == null ? 0L : Long.parseLong(pageId), 33);
      eventBuilderBase.A0H(composerSesisonId == null ? "" : composerSesisonId, 212);
      ((StructuredEvent) eventBuilderBase).putValue("flow", ComposerFlows.DEFAULT_FLOW);
      ((StructuredEvent) eventBuilderBase).putValue("entry_point", PublishLogHelper.entryPointValue(entryPointName));
      eventBuilderBase.A0D(PublishLogHelper.sessionValue(logHelper), 1);
      eventBuilderBase.A0H("", 385);
      eventBuilderBase.A0H(userId, 536);
      ((StructuredEvent) eventBuilderBase).log();
    }
  }

  /**
   * Same event shape as the other two loggers, without elapsed time, ids or error; the isPhoto
   * flag picks IMAGE or VIDEO as the media type.
   */
  private void logUploadStart(BizPublishPostParams postParams, boolean isPhoto) {
    PublishLogHelper logHelper = (PublishLogHelper) ServiceLocator.get(13, 16692, this.injector);
    String userId = postParams.A0B;
    String pageId = postParams.A0F;
    String composerSesisonId = postParams.A0D;
    EntryPoint entryPointName = postParams.A00();
    ImmutableList mediaItemList = postParams.A0A;
    BizComposerPublishingOptionsEnum publishingOption = postParams.A01();
    AnalyticsLogger3 uslLogger = ((AnalyticsLoggerFactory) ServiceLocator.get(0, 34199, logHelper.injector))
        .getMonitoredAnalyticsLogger("business_composer_composer_upload");
    USLEBaseShape0S0000000 eventBuilderBase = new USLEBaseShape0S0000000(uslLogger, 124);
    if (((StructuredEvent) eventBuilderBase).isSampled()) {
      ((StructuredEvent) eventBuilderBase).putValue("event_location", EventLocations.COMPOSER);
      BizUploadStartEventData eventData = new BizUploadStartEventData();
      eventData.putValue("media_type", isPhoto ? MediaType.IMAGE : MediaType.VIDEO);
      eventData.putInt("photo_count", PublishLogHelper.countPhotos(mediaItemList));
      eventData.putInt("video_count", PublishLogHelper.countVideos(mediaItemList));
      eventData.putValue("post_action_type", PublishLogHelper.postActionType(publishingOption));
      ((StructuredEvent) eventBuilderBase).putNested("event_data", eventData);
      eventBuilderBase.A0H((String) logHelper.sessionIdProvider.get(), 253);
      ((StructuredEvent) eventBuilderBase).putValue("logged_in_user_type", LoggedInUserTypes.DEFAULT_TYPE);
      eventBuilderBase.A0G(pageId == null ? 0L : Long.parseLong(pageId), 33);
      eventBuilderBase.A0H(composerSesisonId == null ? "" : composerSesisonId, 212);
      ((StructuredEvent) eventBuilderBase).putValue("flow", ComposerFlows.DEFAULT_FLOW);
      ((StructuredEvent) eventBuilderBase).putValue("entry_point", PublishLogHelper.entryPointValue(entryPointName));
      eventBuilderBase.A0D(PublishLogHelper.sessionValue(logHelper), 1);
      eventBuilderBase.A0H("", 385);
      eventBuilderBase.A0H(userId, 536);
      ((StructuredEvent) eventBuilderBase).log();
    }
  }

  /**
   * Returns the string form of each fbid whose key is absent from oldMediaFbids; only keys are
   * compared, so a key present in both is never reported, and order follows the Bundle's key
   * iteration.
   */
  private static List<String> collectNewFbids(Bundle oldMediaFbids, Bundle mediaFbids) {
    ArrayList<String> collectedFbids = new ArrayList<>();
    for (String key : mediaFbids.keySet()) {
      if (!oldMediaFbids.containsKey(key)) {
        collectedFbids.add(String.valueOf(mediaFbids.getLong(key)));
      }
    }
    return collectedFbids;
  }

  /**
   * Publishes the post through a GraphQL mutation and waits for its result.
   *
   * This needs to be invoked from a background thread since waiting for the
   * result is blocking.
   */
  private OperationResult handleNewWayOfPublishing(
      final BizPublishPostParams postParams,
      Bundle mediaFbids) throws Exception {
    OperationResult postPublishResult;
    PublishPostParamsMapper publishPostParamsMapper =
        (PublishPostParamsMapper) ServiceLocator.getByKey(16691, this.injector);
    PublishPostParams composerPublishingParams =
        publishPostParamsMapper.toPublishParams(postParams);

    MutationRequestFactory requestFactory =
        (MutationRequestFactory) ServiceLocator.get(14, 16972, this.injector);
    // The mutation always gets AbrState.PHOTO as its first argument and null as its last, whatever
    // the post's media are.
    MutationRequest publishFbidsMutation =
        requestFactory.buildMutation(
            AbrState.PHOTO,
            composerPublishingParams,
            mediaFbids,
            null);
    GraphQLResult fetchResults;
    try {
      LicenseProvider graphQLServiceProvider =
          (LicenseProvider) ServiceLocator.get(2, 33775, this.injector);
      // Any Throwable, including interruption, is wrapped in a RuntimeException, which the publish
      // retry loop in executeUpload catches as a failed attempt.
      fetchResults = (GraphQLResult) graphQLServiceProvider.submit(publishFbidsMutation).get(); // this is blocking
    } catch (Throwable e) {
      throw new RuntimeException(e);
    }

    GraphQLStory graphQLStory = null;
    String pagePostId = null;
    // The post id comes from the returned story when one exists, otherwise from a field of the
    // model; null results or null data leave the id null and the story bundle empty.
    if (fetchResults != null) {
      Object data = fetchResults.data;
      if (data != null) {
        GSTModelShape1S0000000 model = (GSTModelShape1S0000000) data;
        if ((graphQLStory = model.A73(4)) != null) {
          pagePostId = graphQLStory.AMI();
        } else {
          pagePostId = model.AA9(497);
        }
      }
    }
    Bundle graphQLBundle = new Bundle(1);
    if (graphQLStory != null) {
      BundleUtils.putParcelable(graphQLBundle, "graphql_story", graphQLStory);
    }

    // The same string fbid Bundle goes under both "fbids" and "shot_fbid", and the story Bundle is
    // included even when empty.
    postPublishResult = OperationResult.A06(pagePostId, new Pair[]{
        Pair.create("fbids", mediaFbids),
        Pair.create("shot_fbid", mediaFbids),
        Pair.create("graphql_story", graphQLBundle),
        Pair.create("published_story_data", PublishedStoryDataFactory.create(fetchResults, null))});
    return postPublishResult;
  }
  /**
   * Publishes the post by firing an intent with the {@link BizPublishPostParams}
   * parameters.
   */
  private OperationResult handleOldWayOfPublishing(final BizPublishPostParams postParams,
      Bundle mediaFbids) {
    // Returns the plain A00 result as soon as the intent is launched without waiting for the
    // outcome, so the retry loop only retries here if the launch itself throws.
    OperationResult postPublishResult;
    Intent publishIntent = new Intent();
    publishIntent.putExtra(ConstantsHolder.$const$string(590), postParams);
    publishIntent.putExtra(ConstantsHolder.$const$string(584), mediaFbids);
    IntentLauncher launcher = (IntentLauncher) ServiceLocator.get(12, 16689, this.injector);
    launcher.launch(publishIntent);
    postPublishResult = OperationResult.A00;
    return postPublishResult;
  }
}
