/*
 * Creates an UploadLogger for each upload. The upload's waterfall id goes into the logger's common
 * values, and the logger's clock starts at the upload's recorded start time when there is one.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Makes the logger of one upload (service 40986), its clock started when the upload started.
 */
public final class UploadLoggerFactory {
    private final Injector injector;

    public UploadLoggerFactory(Injector injector) {
        this.injector = injector;
    }

    public UploadLogger create(UploadOperation operation) {
        return create(operation, operation.retryState.startTime);
    }

    public UploadLogger create(UploadOperation operation, long startTime) {
        UploadLogger logger = new UploadLogger(injector);
        // A start time of 0 or less counts as none recorded; the logger then keeps the current
        // time its constructor set. Example: retryState.startTime 0 leaves the time of creation.
        if (startTime > 0) {
            logger.startTime = startTime;
        }
        logger.commonParams.put("waterfall_id", operation.waterfallId);
        return logger;
    }
}
