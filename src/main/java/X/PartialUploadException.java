/*
 * Checked exception for an upload that stopped part way. Its message is the interruption cause's
 * string form, "null" when no cause is given. The underlying failure becomes the Java cause, and
 * the upload records are kept alongside.
 */
package X;

import com.facebook.photos.upload.operation.UploadInterruptionCause;
import com.facebook.photos.upload.operation.UploadRecords;

/**
 * An upload that stopped part way: why it stopped and the records of what it had finished.
 */
public class PartialUploadException extends Exception {
    public final UploadInterruptionCause mCause;
    public final UploadRecords mUploadRecords;

    public PartialUploadException(UploadInterruptionCause cause, UploadRecords uploadRecords, Throwable failure) {
        super(String.valueOf(cause), failure);
        this.mCause = cause;
        this.mUploadRecords = uploadRecords;
    }
}
