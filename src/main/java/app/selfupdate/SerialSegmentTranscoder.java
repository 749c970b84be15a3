/*
 * Transcodes upload segments strictly in order, waiting on each submitted task before starting the
 * next. Segments whose file is already on disk are not transcoded; only their length sets their
 * byte range. Each result gets consecutive offsets and the segment is put on the session's result
 * queue, so queue order matches segment order. The first failure goes to handleSegmentFailure and
 * ends the call; a full pass logs success with average SSIM.
 */
package app.selfupdate;

import com.facebook.media.transcode.video.VideoTranscodeParameters;
import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.operation.UploadAssetSegment;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.uploaders.ssim.SSIMAccelerater;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

/** Transcodes the upload segments one after another. */
public final class SerialSegmentTranscoder implements Callable<Object> {
  public final TranscodeController transcodeContext;
  public final List<UploadAssetSegment> segments;
  public final UploadOperation operation;
  public final HardwareEncoderConfig segmentSource;
  public final VideoItem videoItem;
  public final VideoTranscodeParameters transcodeParameters;
  public final VideoUploadCanceller futureTracker;
  public final TranscodeSession transcodeState;
  public final UploadLogger reporter;
  public final UploadProgressThrottle completionListener;

  public SerialSegmentTranscoder(TranscodeController transcodeContext, List<UploadAssetSegment> segments, UploadOperation operation, HardwareEncoderConfig segmentSource, VideoItem videoItem, VideoTranscodeParameters transcodeParameters, VideoUploadCanceller futureTracker, TranscodeSession transcodeState, UploadLogger reporter, UploadProgressThrottle completionListener) {
    this.transcodeContext = transcodeContext;
    this.segments = segments;
    this.operation = operation;
    this.segmentSource = segmentSource;
    this.videoItem = videoItem;
    this.transcodeParameters = transcodeParameters;
    this.futureTracker = futureTracker;
    this.transcodeState = transcodeState;
    this.reporter = reporter;
    this.completionListener = completionListener;
  }

  @Override
  public final Object call() {
    SSIMAccelerater ssimAccelerator = this.transcodeContext.uploadConfig.isEnabled() ? new SSIMAccelerater() : null;
    // bytesOffset is the running end of the transcoded output; numberOfTries counts only segments
    // with a positive SSIM and is the divisor of the average.
    long bytesOffset = 0L;
    long totalTranscodedBytes = 0L;
    int numberOfTries = 0;
    float totalSSIM = 0.0F;
    for (int index = 0; index < this.segments.size(); index++) {
      // Thread.interrupted clears the flag; an interrupt ends the call with no failure handling
      // and no success log.
      if (Thread.interrupted()) {
        return null;
      }
      UploadAssetSegment segment = this.segments.get(index);
      String segmentFilePath = segment.mSegmentFilePath;
      File existingFile;
      // A null path or a path with no file on disk means the segment needs transcoding; otherwise
      // the file on disk is reused.
      if (segmentFilePath == null || !(existingFile = new File(segmentFilePath)).exists()) {
        existingFile = null;
      }
      Exception failure;
      boolean reusedExistingFile;
      if (existingFile == null) {
        SegmentStitcher planner = this.transcodeContext.segmentStitcher;
        String mediaId = this.operation.mediaIdString;
        TranscodeStepLogger stepLogger = new TranscodeStepLogger(planner.loggerProvider, LoggerTypes.TRANSCODE, mediaId, "video_upload_library_transcode");
        ListenableFuture future = planner.executor.submit(new SegmentTranscodeTask(planner, mediaId, this.segmentSource, this.videoItem, segment.segmentInfo, this.transcodeParameters, stepLogger));
        FutureCallbacks.addCallback(future, new SegmentTranscodeCallback(planner, mediaId), planner.executor);
        try {
          UploadItemRequest segmentResult;
          try {
            // The future sits in the tracker only while this thread waits; the finally block
            // clears it on success and on failure alike.
            this.futureTracker.setFutures(future);
            segmentResult = (UploadItemRequest) future.get();
          } catch (Exception e) {
            // A cancellation is rethrown unchanged; any other failure is rewrapped with its cause,
            // after copying a codec init error from a VideoProcessingException cause into the
            // record.
            if (e.getClass() != CancellationException.class) {
              Throwable cause = e.getCause();
              if (cause != null && cause instanceof VideoProcessingException) {
                this.transcodeState.uploadRecord.transcodeInfo.videoCodecResizeInitException = ((VideoProcessingException) cause).mCodecInitError;
              }
              throw new SegmentedTranscodeException("Segmented Transcoding failed", cause);
            }
            throw e;
          } finally {
            this.futureTracker.setFutures(null);
          }
          // Segments of 1000 then 1500 bytes get 0..1000 and 1000..2500; the record is saved and
          // the segment queued only for accepted results.
          if (segmentResult != null && segmentResult.accepted) {
            File segmentFile = ((MediaFileResolver) ServiceLocator.getInstance(1, 33618, this.transcodeContext.scopeState)).getFile(segmentResult.mediaItem.getUri());
            totalTranscodedBytes += segmentFile.length();
            if (this.transcodeContext.uploadConfig.isEnabled()) {
              float segmentSsim = TranscodeController.calculateSsim(this.transcodeContext, ssimAccelerator, this.videoItem, segmentFile, segment.segmentInfo, segmentResult.status, this.reporter, this.transcodeState);
              if (segmentSsim > 0.0F) {
                totalSSIM += segmentSsim;
                numberOfTries++;
              }
            }
            long length = segmentFile.length();
            long startOffset = bytesOffset;
            bytesOffset += length;
            segment.transcodeResult = segmentResult;
            segment.mSegmentFilePath = segmentResult.mediaItem.getFilePath();
            segment.startOffset = startOffset;
            segment.endOffset = bytesOffset;
            TranscodeController.saveUploadRecord(this.transcodeContext, this.transcodeState);
            this.transcodeState.segmentResultQueue.put(segment);
          }
          // This runs even for rejected results; a null or unaccepted result then throws and lands
          // in the catch below like any other failure.
          this.futureTracker.throwIfCancelled("after segment transcode");
          if (segmentResult != null && segmentResult.accepted) {
            continue;
          }
          throw new SegmentedTranscodeException("Segmented transcoding failed - Result is null");
        } catch (Exception e) {
          failure = e;
        }
        // Tells handleSegmentFailure whether the failing segment came from a reused file.
        reusedExistingFile = false;
      } else {
        // The segment file already exists, so only its offsets are recorded
        long startOffset = bytesOffset;
        try {
          totalTranscodedBytes += existingFile.length();
          bytesOffset += existingFile.length();
          segment.startOffset = startOffset;
          segment.endOffset = bytesOffset;
          this.transcodeState.segmentResultQueue.put(segment);
          continue;
        } catch (Exception e) {
          failure = e;
          reusedExistingFile = true;
        }
      }
      // Later segments are not processed and no success is logged once any segment fails.
      TranscodeController.handleSegmentFailure(this.transcodeContext, this.reporter, this.transcodeState, index, this.segments, failure, reusedExistingFile, 1);
      return null;
    }
    // All segments succeeded; the success log reports a batch size of 1.
    this.completionListener.markFinished();
    float avgSSIM = numberOfTries > 0 ? totalSSIM / numberOfTries : 0.0F;
    this.reporter.logTranscodeSuccess(this.transcodeState.logEvent, this.segments.size(), this.transcodeState.videoDurationMs, 1, avgSSIM, totalTranscodedBytes, this.transcodeState.transcodedBytes, this.transcodeState.isStreamingTranscode, TranscodeSessions.summarize(this.transcodeState));
    return null;
  }
}
