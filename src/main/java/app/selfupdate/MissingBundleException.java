/*
 * Unchecked, as an IllegalStateException, and always carries the same fixed message.
 */
package app.selfupdate;

/**
 * A photo upload that succeeded without the media ids of its photos.
 */
public final class MissingBundleException extends IllegalStateException {
    public MissingBundleException() {
        super("Photo upload result has no fbids");
    }
}
