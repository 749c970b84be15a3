/*
 * Sorts exceptions into transient codec failures and everything else.
 */
package app.selfupdate;

import android.media.MediaCodec;

/**
 * Tells codec errors that go away on retry from those that need a new codec.
 */
public final class ExceptionClassifier {
    private ExceptionClassifier() {
    }

    /** True for a codec error that the codec itself reports as transient. */
    public static boolean isTransient(Exception exception) {
        // Anything other than a MediaCodec.CodecException, null included, is never transient.
        return exception instanceof MediaCodec.CodecException && ((MediaCodec.CodecException) exception).isTransient();
    }
}
