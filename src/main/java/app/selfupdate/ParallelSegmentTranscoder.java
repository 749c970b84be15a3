/*
 * Transcodes upload segments in batches whose size comes from config gates on file size, duration
 * and past failures. Each batch submits one task per segment, either a fresh transcode or a loader
 * for a file already on disk, records them in futureTracker, then blocks for all results,
 * assigning consecutive byte offsets, saving the upload record and queueing each segment on the
 * session's result queue. A failed batch is reported through handleSegmentFailure and its tracked
 * tasks are cancelled; a non-streaming parallel run then retries from the same segment with
 * batches of one, while every other case ends the call. Full success is logged with totals and
 * average SSIM.
 */
package app.selfupdate;

import com.facebook.ipc.media.data.MimeType;
import com.facebook.media.transcode.video.VideoTranscodeParameters;
import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.operation.TranscodeInfo;
import com.facebook.photos.upload.operation.UploadAssetSegment;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecord;
import com.facebook.photos.upload.uploaders.ssim.SSIMAccelerater;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

/** Transcodes the upload segments in batches of parallel tasks, falling back to one at a time on failure. */
public final class ParallelSegmentTranscoder implements Callable<Object> {
  public final TranscodeController transcodeContext;
  public final TranscodeSession transcodeState;
  public final boolean parallelEnabled;
  public final List<UploadAssetSegment> segments;
  /**
   * Holds the futures list that every submitted task joins under this object's lock, so the
   * failure path can cancel all of them.
   */
  public final VideoUploadCanceller futureTracker;
  public final UploadOperation operation;
  public final HardwareEncoderConfig segmentSource;
  public final VideoItem videoItem;
  public final VideoTranscodeParameters transcodeParameters;
  public final UploadLogger reporter;
  public final UploadProgressThrottle completionListener;

  public ParallelSegmentTranscoder(TranscodeController transcodeContext, TranscodeSession transcodeState, boolean parallelEnabled, List<UploadAssetSegment> segments, VideoUploadCanceller futureTracker, UploadOperation operation, HardwareEncoderConfig segmentSource, VideoItem videoItem, VideoTranscodeParameters transcodeParameters, UploadLogger reporter, UploadProgressThrottle completionListener) {
    this.transcodeContext = transcodeContext;
    this.transcodeState = transcodeState;
    this.parallelEnabled = parallelEnabled;
    this.segments = segments;
    this.futureTracker = futureTracker;
    this.operation = operation;
    this.segmentSource = segmentSource;
    this.videoItem = videoItem;
    this.transcodeParameters = transcodeParameters;
    this.reporter = reporter;
    this.completionListener = completionListener;
  }

  @Override
  public final Object call() {
    TranscodeController controller = this.transcodeContext;
    TranscodeSession session = this.transcodeState;
    boolean useParallel = parallelEnabled;
    // The bounds are config values; size is compared in whole megabytes and duration in whole
    // minutes, both truncated, so a 1.9 MB file counts as 1.
    int minSizeMb = ((ConfigReader) ServiceLocator.getInstance(0, 9875, controller.uploadConfig.context)).getInt(570663714949786L, 0);
    int maxSizeMb = ((ConfigReader) ServiceLocator.getInstance(0, 9875, controller.uploadConfig.context)).getInt(570663714818712L, 1000000);
    long sizeMb = session.getSourceFileLength() / 1024L / 1024L;
    int minDurationMin = ((ConfigReader) ServiceLocator.getInstance(0, 9875, controller.uploadConfig.context)).getInt(570663714884249L, 0);
    int maxDurationMin = ((ConfigReader) ServiceLocator.getInstance(0, 9875, controller.uploadConfig.context)).getInt(570663714753175L, 10000);
    long durationMin = session.videoDurationMs / 1000L / 60L;
    // Parallel transcoding is only configured for files within the size and duration bounds
    int configuredParallel;
    // The configured count applies only inside all four bounds with isParallelTranscode set in the
    // record; otherwise batches hold one segment.
    if (sizeMb >= minSizeMb && sizeMb <= maxSizeMb && durationMin >= minDurationMin && durationMin <= maxDurationMin
        && session.uploadRecord.transcodeInfo.isParallelTranscode) {
      configuredParallel = ((ConfigReader) ServiceLocator.getInstance(0, 9875, controller.uploadConfig.context)).getInt(570663715015323L, 1);
    } else {
      configuredParallel = 1;
    }
    int numParallel;
    // Any configured count of 2 or more becomes 3 when parallelEnabled; without it the configured
    // count is used as it is, so 2 stays 2.
    if (useParallel && configuredParallel >= 2) {
      numParallel = 3;
    } else {
      numParallel = configuredParallel;
    }
    // A previous transcode failure forces one segment at a time
    UploadRecord record = session.uploadRecord;
    if (record != null) {
      TranscodeInfo transcodeInfo = record.transcodeInfo;
      if (transcodeInfo != null && transcodeInfo.transcodeFailCount != 0L) {
        numParallel = 1;
      }
    }
    // A value other than -1 from this entry overrides everything above, the failure fallback
    // included; a 0 makes the checkState in the loop throw out of call.
    if (((ConfigReader) ServiceLocator.getInstance(0, 9875, controller.uploadConfig.context)).getInt(570560635996760L, -1) != -1) {
      numParallel = ((ConfigReader) ServiceLocator.getInstance(0, 9875, controller.uploadConfig.context)).getInt(570560635996760L, -1);
    }
    // SSIM is measured only when the upload config is enabled; one accelerator serves every
    // segment.
    SSIMAccelerater ssimAccelerator = transcodeContext.uploadConfig.isEnabled() ? new SSIMAccelerater() : null;
    int segmentCount = segments.size();
    long bytesOffset = 0L;
    long totalTranscodedBytes = 0L;
    int ssimCount = 0;
    float totalSSIM = 0.0F;
    // segmentIndex and bytesOffset advance only after a whole batch succeeds, so a failed batch is
    // retried from its first segment and its starting offset.
    int segmentIndex = 0;
    while (segmentIndex < segmentCount) {
      // Thread.interrupted clears the flag; an interrupt between batches ends the call with no
      // failure handling and no success log.
      if (Thread.interrupted()) {
        return null;
      }
      List<ListenableFuture> futures = new ArrayList<>();
      List<UploadAssetSegment> batch = new ArrayList<>();
      Preconditions.checkState(numParallel != 0, "No. of parallel segments should be a non-zero number");
      futureTracker.setFutures(null);
      // nextIndex is the next segment to submit; segmentEnd accumulates transcoded sizes within
      // this batch.
      int nextIndex = segmentIndex;
      long segmentEnd = bytesOffset;
      Exception failure;
      try {
        // Up to numParallel segments are submitted, so the last batch can be smaller.
        for (int slot = 0; slot < numParallel && nextIndex < segmentCount; slot++) {
          UploadAssetSegment segment = segments.get(nextIndex);
          String segmentFilePath = segment.mSegmentFilePath;
          File existingFile;
          if (segmentFilePath == null || !(existingFile = new File(segmentFilePath)).exists()) {
            existingFile = null;
          }
          batch.add(segment);
          SegmentStitcher planner = transcodeContext.segmentStitcher;
          String mediaId = operation.mediaIdString;
          TranscodeStepLogger stepLogger = new TranscodeStepLogger(planner.loggerProvider, LoggerTypes.TRANSCODE, mediaId, "video_upload_library_transcode");
          ListenableFuture future;
          // A null path or a path with no file on disk means the segment needs transcoding; the
          // task is named from the media id and the segment index.
          if (existingFile == null) {
            String segmentName = StringUtil.concat(mediaId, "_", nextIndex);
            future = planner.executor.submit(new SegmentTranscodeTask(planner, segmentName, segmentSource, videoItem, segment.segmentInfo, transcodeParameters, stepLogger));
            FutureCallbacks.addCallback(future, new SegmentTranscodeCallback(planner, segmentName), planner.executor);
          } else {
            // The segment file already exists, so it is used as it is
            MediaItemBuilder builder = new MediaItemBuilder();
            builder.setFilePath(existingFile.getPath());
            builder.dataBuilder.setMimeType(MimeType.fromString("video/mp4"));
            VideoItem existingItem = builder.build();
            future = planner.executor.submit(new MediaItemLoader(existingItem, segment.segmentInfo));
          }
          Preconditions.checkState(future != null);
          futures.add(future);
          // Added under the tracker's lock so the failure path can reach tasks from every batch
          // submitted so far.
          synchronized (futureTracker) {
            futureTracker.futures.add(future);
          }
          nextIndex++;
          // In streaming mode a segment is queued as soon as its task is submitted, before any
          // result: a reused file gets a fresh TempSegmentFile on its path after the old file is
          // deleted, otherwise the path is taken from the segment's current file.
          if (transcodeState.isStreamingTranscode) {
            if (existingFile != null) {
              File previousFile = segment.segmentInfo.file;
              if (previousFile != null) {
                previousFile.delete();
              }
              TempSegmentFile segmentFile = new TempSegmentFile(segment.mSegmentFilePath, true);
              segmentFile.prepare();
              segment.segmentInfo.file = segmentFile;
            } else {
              segment.mSegmentFilePath = segment.segmentInfo.file.getAbsolutePath();
            }
            transcodeState.segmentResultQueue.put(segment);
          }
        }
        // Each task must pair with one batch entry, since results are matched back by position.
        Preconditions.checkState(futures.size() == batch.size(), "How can the array sizes be different? Did you introduce any inconsistency above this LOC?");
        // Blocks on the combined future; results are read in submission order and paired with
        // batch entries by index.
        List results = (List) FutureCallbacks.combine(futures).get();
        futureTracker.setFutures(null);
        for (int i = 0; i < results.size(); i++) {
          UploadItemRequest result = (UploadItemRequest) results.get(i);
          UploadAssetSegment segment = batch.get(i);
          // A null or unaccepted result fails the batch and sends control to the failure handling
          // below.
          if (result == null) {
            throw new SegmentedTranscodeException("Segmented transcoding failed - Result is null");
          }
          if (!result.accepted) {
            throw new SegmentedTranscodeException("Segmented transcoding failed");
          }
          File transcodedFile = ((MediaFileResolver) ServiceLocator.getInstance(1, 33618, transcodeContext.scopeState)).getFile(result.mediaItem.getUri());
          totalTranscodedBytes += transcodedFile.length();
          // SSIM values of zero or less are left out of the average.
          if (transcodeContext.uploadConfig.isEnabled()) {
            float ssim = TranscodeController.calculateSsim(transcodeContext, ssimAccelerator, videoItem, transcodedFile, segment.segmentInfo, result.status, reporter, transcodeState);
            if (ssim > 0.0F) {
              totalSSIM += ssim;
              ssimCount++;
            }
          }
          // Offsets run back to back in the transcoded output: segments of 1000 and 1500 bytes
          // from offset 0 get 0..1000 and 1000..2500, and bytesOffset becomes 2500.
          long segmentStart = segmentEnd;
          long newSegmentEnd = segmentStart + transcodedFile.length();
          segment.transcodeResult = result;
          segment.mSegmentFilePath = result.mediaItem.getFilePath();
          segment.startOffset = segmentStart;
          segment.endOffset = newSegmentEnd;
          segmentEnd = newSegmentEnd;
          // The record is saved after each segment so its new offsets and path persist; outside
          // streaming mode the segment is queued only now, once its result is in.
          TranscodeController.saveUploadRecord(transcodeContext, transcodeState);
          if (!transcodeState.isStreamingTranscode) {
            transcodeState.segmentResultQueue.put(segment);
          }
          // Anything this throws is handled by the catch below like any other batch failure.
          futureTracker.throwIfCancelled("after segment transcode");
        }
        bytesOffset = segmentEnd;
        segmentIndex = nextIndex;
        continue;
      } catch (Exception e) {
        failure = e;
      }
      // A CancellationException is kept as it is; anything else is rewrapped with its cause, first
      // copying a codec init error from a VideoProcessingException cause into the record.
      Class<?> failureClass = failure.getClass();
      if (failureClass != CancellationException.class) {
        Throwable cause = failure.getCause();
        if (cause != null && cause instanceof VideoProcessingException) {
          transcodeState.uploadRecord.transcodeInfo.videoCodecResizeInitException = ((VideoProcessingException) cause).mCodecInitError;
        }
        failure = new SegmentedTranscodeException("Segmented Transcoding failed", cause);
      }
      // With this cleared, a later run gets batches of one from the size and duration check above,
      // unless the override entry is set.
      transcodeState.uploadRecord.transcodeInfo.isParallelTranscode = false;
      // nextIndex is one past the last submitted segment, so this points at the batch's last
      // segment; Math.max keeps it at 0 when a batch starting at index 0 submitted nothing.
      nextIndex--;
      TranscodeController.handleSegmentFailure(transcodeContext, reporter, transcodeState, Math.max(0, nextIndex), segments, failure, false, numParallel);
      // Cancel all tracked futures and wait for them to finish
      List<Future> trackedFutures;
      synchronized (futureTracker) {
        trackedFutures = futureTracker.futures;
      }
      ListIterator<Future> iterator = trackedFutures.listIterator();
      while (iterator.hasNext()) {
        Future future = iterator.next();
        if (future != null) {
          future.cancel(true);
        }
      }
      for (int i = 0; i < trackedFutures.size(); i++) {
        Future future = trackedFutures.get(i);
        if (future != null) {
          try {
            future.get();
          } catch (Exception ignored) {
            // cancelled or failed tasks are expected here
          }
        }
      }
      // Emptying the shared list keeps the next batch from cancelling these futures again.
      trackedFutures.clear();
      // Only a non-streaming parallel failure that is not a cancellation is retried; in streaming
      // mode the segments were already queued, so the call ends.
      if (numParallel < 2) {
        return null;
      }
      if (failureClass == CancellationException.class || transcodeState.isStreamingTranscode) {
        return null;
      }
      // Retry the failed batch one segment at a time
      numParallel = 1;
    }
    // Reached only when every segment succeeded; the logged batch size is the final one, so 1
    // after a fallback. Average SSIM: 0.90 and 0.96 give 0.93, and no positive sample gives 0.
    this.completionListener.markFinished();
    float avgSSIM = ssimCount > 0 ? totalSSIM / ssimCount : 0.0F;
    reporter.logTranscodeSuccess(this.transcodeState.logEvent, this.segments.size(), this.transcodeState.videoDurationMs, numParallel, avgSSIM, totalTranscodedBytes, this.transcodeState.transcodedBytes, this.transcodeState.isStreamingTranscode, TranscodeSessions.summarize(this.transcodeState));
    return null;
  }
}
