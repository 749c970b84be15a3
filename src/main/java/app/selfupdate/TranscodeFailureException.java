/*
 * Checked exception that carries a message and the underlying cause of a failed transcode.
 */
package app.selfupdate;

/** A video transcode that failed; it counts towards the upload's transcode failures. */
public class TranscodeFailureException extends Exception {
    public TranscodeFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
