/*
 * Turns an upload exception into a decision. It records the exception, reports the failure to the
 * progress tracker, and rethrows on cancellation or on a set of error codes. Otherwise it either
 * returns an offset correction built from the error data or counts the failure against the retry
 * policy, returning null when no correction applies.
 */
package app.selfupdate;

import android.util.Pair;

import com.facebook.http.protocol.ApiErrorResult;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.uploaders.VideoUploaderExceptionHandler;
import com.google.common.base.Preconditions;

import java.util.HashMap;

import lombok.SneakyThrows;

/**
 * Handles errors and retry logic during video upload operations.
 * Responsible for cancellation checks, retry tracking, and triggering
 * appropriate error-state logging.
 */
public final class VideoUploadErrorHandler {
  public final VideoUploadCanceller cancellation;
  public final UploadOperation uploadOperation;
  public final UploadLogEvent eventBuilder;

  public UploadProgressTracker progressTracker;
  private final ErrorState errorTracker;

  public RetryPolicy retryPolicy;
  public final UploadLogger uploadLogger;
  public JsonMapperHolder jsonParser;
  public final APAProviderShape0S0000000 injector;

  public VideoUploadErrorHandler(
      VideoUploadCanceller cancellation,
      RetryPolicy retryPolicy,
      UploadLogger uploadLogger,
      UploadLogEvent eventBuilder,
      UploadOperation uploadOperation,
      UploadProgressTracker progressTracker,
      JsonMapperHolder jsonParser,
      APAProviderShape0S0000000 injector
  ) {
    // A null policy throws NullPointerException with this message before any field is set.
    Preconditions.checkNotNull(retryPolicy,
        "VideoUploaderExceptionHandler requires non null retry policy");

    this.cancellation = cancellation;
    this.retryPolicy = retryPolicy;
    this.uploadLogger = uploadLogger;
    this.eventBuilder = eventBuilder;
    this.uploadOperation = uploadOperation;
    this.progressTracker = progressTracker;
    // One error state per handler; every handled exception is recorded into it, so it carries over
    // between calls.
    this.errorTracker = injector.createErrorState(null, true);
    this.jsonParser = jsonParser;
    this.injector = injector;
  }

  /**
   * Handles an exception, logs appropriate error states, and determines
   * whether a retry should be attempted.
   */
  @SneakyThrows
  public Pair handleUploadError(
      Exception ex,
      Integer errorType,
      long chunkRetryCount,
      VideoChunkInfo chunkInfo,
      String sessionId
  ) {
    // Recorded first so reportFailure below and getErrorCode see this exception.
    errorTracker.recordException(ex);

    UploadProgressTracker tracker = this.progressTracker;
    if (tracker != null) {
      tracker.reportFailure(errorTracker, errorType, chunkInfo);
    }

    // If too many chunk retries, log error summary
    if (errorType == AbrState.CHUNK &&
        chunkRetryCount >= RetryPolicy.BACKOFF_TIMES_MS.length) {
      tracker = this.progressTracker;
      if (tracker != null) {
        tracker.uploadLogger.logFailure(
            tracker.eventBuilder,
            tracker.sentBytes.get(),
            tracker.totalLength,
            tracker.autoRetryCount,
            errorTracker,
            sessionId,
            tracker.totalChunks,
            tracker.partIndex,
            tracker.resumed
        );
      }
    }

    // Checked only after logging, so a cancelled upload still records its failure. A cancelled
    // OPERATION error goes on to log its cancel event below.
    if (errorType != AbrState.OPERATION) {
      cancellation.throwIfCancelled("while uploading video");
    }

    int errorCode = errorTracker.getErrorCode();
    // These codes rethrow the recorded error at once, with no retry accounting or offset check;
    // @SneakyThrows lets a checked error pass without a throws clause.
    if (errorCode == 1 || errorCode == 6000 || errorCode == 100 || errorCode == 200) {
      throw this.errorTracker.error;
    }

    // Reached by a cancelled OPERATION error, or if cancelled turns true after the check above. An
    // OPERATION cancel event is then logged before throwing.
    if (cancellation.cancelled) {
      if (errorType == AbrState.OPERATION) {
        UploadLogger logger = uploadLogger;
        UploadLogEvent eventBuilder = this.eventBuilder;
        UploadOperation operation = uploadOperation;

        HashMap params = eventBuilder.newParams();
        UploadLogger.appendOperation(logger, params, operation);
        UploadLogger.appendExtras(logger, params, logger.extraErrorData);
        UploadLogger.log(logger, AbrState.CANCELED, params, null);
      }
      cancellation.throwIfCancelled("Cancel video upload");
    }

    boolean useChunkRetry = false;
    Pair chunkOffsetOverride = null;

    if (ex instanceof ApiErrorException) {
      ApiErrorResult result = ((ApiErrorException) ex).getErrorResult();
      // Only this subcode has its error data parsed as InvalidOffsetErrorData; a parse failure
      // leaves offsetError null, so the normal retry path is taken.
      if (result != null && result.mErrorSubCode == 1363037) {

        VideoUploaderExceptionHandler.InvalidOffsetErrorData offsetError = null;
        try {
          offsetError = (VideoUploaderExceptionHandler.InvalidOffsetErrorData) ((JsonDeserializer)this.jsonParser).fromJson(
              result.getErrorData(), VideoUploaderExceptionHandler.InvalidOffsetErrorData.class);
        } catch (Exception e) {
          // ignore
        }

        if (offsetError != null && offsetError.startOffset >= 0 && offsetError.endOffset >= 0) {
          useChunkRetry = true;
          // The pair is start offset and length: start 1000 and end 5000 give (1000, 4000); a
          // negative offset gives no override.
          chunkOffsetOverride = Pair.create(
              offsetError.startOffset,
              offsetError.endOffset - offsetError.startOffset
          );
        }
      }
    }

    if (!useChunkRetry) {
      // Only failures without an offset override count against the retry policy.
      this.retryPolicy.recordFailure(this.errorTracker);
    }

    return chunkOffsetOverride;
  }
}
