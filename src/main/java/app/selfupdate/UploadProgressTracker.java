/*
 * Tracks bytes sent across an upload's chunks and turns them into throttled percent events on a
 * progress bus, plus log events for chunk completion, failure and cancel. chunkStates maps chunk
 * ids to ChunkTransferState entries, and sentBytes holds the sum of their transferred counts.
 * Progress arrives either as absolute counts through onProgress or, after notifyCallbackUsed, as
 * increments through onBytesTransferred and addChunkBytes; both end in updateChunkProgress, which
 * picks per-chunk or whole-file percent by chunkMode. reset clears per-session state between
 * attempts.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class UploadProgressTracker implements ByteProgressListener, ProgressCallback {
  public final UploadLogger uploadLogger;
  /**
   * Time of the last posted event; updateChunkProgress posts again only after 300 ms or at chunk
   * end.
   */
  private long lastReportTime = 0L;
  public int retryCount = 0;
  public final UploadOperation uploadOperation;
  public final EventBusRef progressBus;
  /**
   * Once true, progress must come as increments via addChunkBytes, and absolute onProgress calls
   * are ignored.
   */
  public boolean callbackUsed;
  public long totalLength = 0L;
  public final UploadLogEvent eventBuilder;
  public int autoRetryCount = 0;
  private final Clock2 clock;
  public String uploadSessionId;
  /**
   * Changed only by deltas; atomic so reportFailure and the report methods read whole values
   * without holding the tracker lock.
   */
  public AtomicLong sentBytes;
  /**
   * True reports completed chunks plus the current chunk's fraction; false reports sentBytes
   * against totalLength.
   */
  private boolean chunkMode;
  public int partIndex;
  public boolean resumed;
  public int totalChunks;
  public int completedChunks;
  public Map chunkStates;
  public final VideoUploadCanceller cancellation;
  public String currentChunkId;
  public boolean useFloatPercent;

  public UploadProgressTracker(
    final UploadOperation operation,
    final UploadLogger log,
    final UploadLogEvent eventLog,
    final VideoUploadCanceller cancellation,
    final EventBusRef progressBus,
    final Clock2 clock,
    final boolean useFloatPercent,
    final boolean chunkMode
  ) {
    this.uploadOperation = operation;
    this.uploadLogger = log;
    this.eventBuilder = eventLog;
    this.cancellation = cancellation;
    this.progressBus = progressBus;
    this.clock = clock;
    this.sentBytes = new AtomicLong(0L);
    // Synchronized because finishChunk and reportFailure read and remove entries without holding
    // the tracker lock.
    this.chunkStates = Collections.synchronizedMap(
      new HashMap()
    );
    this.callbackUsed = false;
    this.useFloatPercent = useFloatPercent;
    this.chunkMode = chunkMode;
    this.totalChunks = 1;
    this.partIndex = 0;
    this.resumed = false;
  }

  public static void reportProgress(UploadProgressTracker tracker) {
    // A zero totalLength, as after reset, throws IllegalStateException here.
    Preconditions.checkState(tracker.totalLength > 0L, "total length must be > 0");
    final double progressPercent =
      tracker.sentBytes.get() * 100.0 / tracker.totalLength;
    // Example: 333 of 1000 bytes gives 33.3, posted as 33 unless useFloatPercent is set.
    final float progressInt = (float)(
      !tracker.useFloatPercent ? (int) progressPercent : progressPercent
    );
    ((EventBus) tracker.progressBus).post(
      new UploadProgressEvent(tracker.uploadOperation, AbrState.CHUNK, progressInt)
    );
  }

  /**
   * progress is the current chunk's fraction. It is added to completedChunks and scaled by 100
   * / totalChunks. Example: completedChunks 2, progress 0.5 and totalChunks 4 give 2.5 * 100 /
   * 4 = 62.5.
   */
  public static void reportChunkProgress(UploadProgressTracker tracker, float progress) {
    final float chunksDone = progress + tracker.completedChunks;
    final float overallProgress = chunksDone * 100.0F / tracker.totalChunks;
    // With useFloatPercent off, the 62.5 from the example above is posted as 62.
    final float reportedPercent = (float)(
      !tracker.useFloatPercent ? (int) overallProgress : overallProgress
    );
    ((EventBus) tracker.progressBus).post(new UploadProgressEvent(
      tracker.uploadOperation,
      AbrState.CHUNK,
      reportedPercent
    ));
  }

  public static void updateChunkProgress(
    UploadProgressTracker tracker,
    String chunkNumber,
    long bytes,
    long total
  ) {
    // Locking the tracker keeps the sentBytes delta and the state write together when several
    // chunks report at once.
    synchronized (tracker) {
      final ChunkTransferState state = (ChunkTransferState) tracker.chunkStates
        .get(chunkNumber);
      if (state != null) {
        // bytes is the chunk's new absolute count, so only the change is added: going from 400 to
        // 1000 adds 600 to sentBytes. An id with no state is ignored.
        tracker.sentBytes.addAndGet(bytes - state.bytesTransferred);
        state.bytesTransferred = bytes;
        state.totalBytes = total;
        final long now = tracker.clock.now();
        // Reports at most every 300 ms, but always when the chunk reaches its total, so its final
        // value is not lost to the throttle.
        if (now - tracker.lastReportTime >= 300L || bytes >= total) {
          if (tracker.chunkMode) {
            float progress = (float) state.bytesTransferred / (float) state.totalBytes;
            // Capped at 1.0 so a chunk sending more than its expected size cannot exceed its
            // share.
            progress = Math.min(progress, 1.0F);
            reportChunkProgress(tracker, progress);
          } else {
            reportProgress(tracker);
          }
          // Updated only when an event is posted, so skipped updates do not delay the next one.
          tracker.lastReportTime = now;
        }
      }
    }
  }

  /**
   * Clears session state for another attempt. retryCount, totalChunks, resumed and
   * completedChunks are kept.
   */
  public final void reset() {
    this.uploadSessionId = null;
    this.totalLength = 0L;
    this.autoRetryCount = 0;
    this.partIndex = 0;
    this.sentBytes.set(0L);
    this.currentChunkId = null;
    this.chunkStates.clear();
  }

  public final void reportFailure(
    ErrorState error,
    Integer errorType,
    VideoChunkInfo chunkInfo
  ) {
    // Cancellation takes precedence over any error: chunk states are dropped and a cancel summary
    // with sent bytes, total bytes and retry count is logged. With no error and no cancellation
    // nothing happens.
    if (this.cancellation.cancelled) {
      this.chunkStates.clear();
      final UploadLogger log = this.uploadLogger;
      final UploadLogEvent eventBuilder = this.eventBuilder;
      final String uploadSessionId = this.uploadSessionId;
      final long sentBytes = this.sentBytes.get();
      final long totalLength = this.totalLength;
      final int autoRetryCount = this.autoRetryCount;
      final HashMap params = eventBuilder.newParams();
      params.put("sent_bytes", Long.toString(sentBytes));
      params.put("total_bytes", Long.toString(totalLength));
      params.put("auto_retry_count", Integer.toString(autoRetryCount));
      params.put("upload_session_id", uploadSessionId);
      if (chunkInfo != null) {
        params.put("video_chunk_id", chunkInfo.chunkId);
      }
      params.put("is_using_fbuploader", Boolean.toString(log.isUsingFbUploader));
      UploadLogger.appendExtras(log, params, log.startTime);
      UploadLogger.appendNetworkInfo(log, params);
      UploadLogger.log(log, AbrState.CANCELED_SUMMARY, params, null);
      this.uploadLogger.logSummary(
        this.eventBuilder,
        this.sentBytes.get(),
        this.totalLength,
        this.autoRetryCount
      );
    } else if (error != null) {
      // The failed chunk's bytes come back out of sentBytes and its state is removed, so a retry
      // counts it from zero: sentBytes 5000 with 1200 for that chunk becomes 3800.
      if (chunkInfo != null) {
        final ChunkTransferState state = (ChunkTransferState) this.chunkStates
          .get(chunkInfo.chunkId);
        if (state != null) {
          this.sentBytes.getAndAdd(-state.bytesTransferred);
          this.chunkStates.remove(chunkInfo.chunkId);
        }
      }
      UploadLogger log;
      UploadLogEvent builder;
      HashMap params;
      Integer eventType;
      String chunkId;
      // errorType picks the event: OPERATION logs the operation, CHUNK logs byte counts and chunk
      // details, SESSION logs the session id; any other type returns without logging, after the
      // chunk's bytes were already removed.
      if (errorType == AbrState.OPERATION) {
        log = this.uploadLogger;
        builder = this.eventBuilder;
        final UploadOperation op = this.uploadOperation;
        params = builder.newParams();
        UploadLogger.appendError(params, error);
        UploadLogger.appendOperation(log, params, op);
        UploadLogger.appendExtras(log, params, log.extraErrorData);
        eventType = AbrState.OPERATION_FAILED;
      } else if (errorType == AbrState.CHUNK) {
        log = this.uploadLogger;
        builder = this.eventBuilder;
        chunkId = this.uploadSessionId;
        final long sent = this.sentBytes.get();
        final long total = this.totalLength;
        final int autoRetry = this.autoRetryCount;
        params = builder.newParams();
        params.put("sent_bytes", Long.toString(sent));
        params.put("total_bytes", Long.toString(total));
        params.put("auto_retry_count", Integer.toString(autoRetry));
        params.put("upload_session_id", chunkId);
        if (chunkInfo != null) {
          params.put("chunk_offset", Long.toString(chunkInfo.chunkOffset));
          params.put("chunk_size", Long.toString(chunkInfo.chunkSize));
          params.put("immediate_retry_count", Long.toString(chunkInfo.immediateRetryCount));
          params.put("upload_speed_previous", Float.toString(chunkInfo.previousSpeed));
          params.put("upload_speed_updated", Float.toString(chunkInfo.updatedSpeed));
          params.put("video_chunk_id", chunkInfo.chunkId);
        }
        params.put("is_using_fbuploader", Boolean.toString(log.isUsingFbUploader));
        UploadLogger.appendError(params, error);
        UploadLogger.appendExtras(log, params, log.startTime);
        UploadLogger.appendNetworkInfo(log, params);
        eventType = AbrState.CHUNK_FAILED;
      } else {
        if (errorType != AbrState.SESSION) {
          return;
        }

        log = this.uploadLogger;
        builder = this.eventBuilder;
        chunkId = this.uploadSessionId;
        final UploadOperation op = this.uploadOperation;
        params = builder.newParams();
        UploadLogger.appendOperation( log, params, op);
        params.put("upload_session_id", chunkId);
        UploadLogger.appendError(params, error);
        UploadLogger.appendExtras(log, params, log.extraRetryData);
        eventType = AbrState.SESSION_FAILED;
      }
      UploadLogger.log(log, eventType, params, null);
    }
  }

  public final void finishChunk(String chunkId) {
    // Logs a finished-chunk event with size, offset, overall progress, bandwidth and estimated
    // total time, then drops the state; an id with no state logs nothing.
    final ChunkTransferState state = (ChunkTransferState) this.chunkStates.get(chunkId);
    if (state != null) {
      final UploadLogger log = this.uploadLogger;
      final UploadLogEvent eventBuilder = this.eventBuilder;
      final String uploadSessionId = this.uploadSessionId;
      final long offset = state.chunkOffset;
      final long size = state.bytesTransferred;
      final int autoRetry = this.autoRetryCount;
      final long totalSize = this.totalLength;

      final HashMap params = eventBuilder.newParams();
      params.put("bytes", Long.toString(size));
      params.put("chunk_offset", Long.toString(offset));
      params.put("auto_retry_count", Integer.toString(autoRetry));
      float progress = 0.0F;
      if (totalSize > 0L) {
        // Progress is where the chunk ends in the file: offset 4,000,000 plus size 1,000,000 over
        // a 10,000,000 total gives 0.5; a zero total leaves 0.
        progress = (float)(offset + size) / totalSize;
      }
      params.put("transfer_progress", Float.toString(progress));
      // Rate is bytes over seconds since log.startTime: 2,000,000 bytes over 4000 ms gives
      // 500,000; zero elapsed time leaves 0.
      final long bandwidth = UploadLogger.toMillis(
        ((Clock3) ServiceLocator.get(2, 7, log.injector)).now() - log.startTime
      );
      long bytesPerSec = 0L;
      if (bandwidth > 0L) {
        bytesPerSec = (long)(
          (float) size / ((float)bandwidth / 1000.0F)
        );
      }
      params.put("chunk_bandwidth", Long.toString(bytesPerSec));

      final long elapsed = UploadLogger.toMillis(
        ((Clock3) ServiceLocator.get(2, 7, log.injector)).now() - log.startTime
      );
      bytesPerSec = 0L;
      if (elapsed > 0L) {
        bytesPerSec = (long)(
          (float)size / ((float)elapsed / 1000.0F)
        );
      }
      long estimatedTotal = 0L;
      if (bytesPerSec > 0L) {
        // Integer division of total bytes by bytes per second: 10,000,000 at 500,000 gives 20;
        // left at 0 when the rate is 0.
        estimatedTotal = totalSize / bytesPerSec;
      }
      params.put("estimated_total_time", Long.toString(estimatedTotal));

      params.put("upload_session_id", uploadSessionId);
      params.put("video_chunk_id", chunkId);
      params.put("is_using_fbuploader", Boolean.toString(log.isUsingFbUploader));
      UploadLogger.appendExtras(log, params, log.startTime);
      log.lastTime = ((Clock3) ServiceLocator.get(2, 7, log.injector)).now();
      UploadLogger.appendNetworkInfo(log, params);
      UploadLogger.log(log, AbrState.CHUNK_FINISHED, params, null);
    }
    this.chunkStates.remove(chunkId);
  }

  public final void addChunkBytes(String chunkNumber, long bytes) {
    // Increments are valid only after notifyCallbackUsed; otherwise IllegalStateException is
    // thrown.
    Preconditions.checkState(
      this.callbackUsed,
      "Should not be receiving callbacks if notifyCallbackUsed hasn't been called"
    );
    final ChunkTransferState state = (ChunkTransferState) this.chunkStates
      .get(chunkNumber);
    if (state != null) {
      // Converts an increment into the absolute count updateChunkProgress expects: 400 already
      // sent plus 100 gives 500.
      long newTotal = state.bytesTransferred + bytes;
      updateChunkProgress(this, chunkNumber, newTotal, state.totalBytes);
    }
  }

  @Override
  public final void notifyCallbackUsed() {
    this.callbackUsed = true;
  }

  @Override
  public final void onBytesTransferred(long bytes) {
    // Bytes go to currentChunkId; when that id has no state they are dropped.
    this.addChunkBytes(this.currentChunkId, bytes);
  }

  public final void onProgress(long current, long total) {
    // Absolute counts are ignored once increments are in use, so the two sources do not both move
    // sentBytes.
    if (!this.callbackUsed) {
      updateChunkProgress(this, this.currentChunkId, current, total);
    }
  }
}
