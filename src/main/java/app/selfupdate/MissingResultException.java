/*
 * Unchecked IllegalStateException whose message is fixed; it takes no cause or extra detail.
 */
package app.selfupdate;

/**
 * A photo upload that succeeded without the media ids of its photos.
 */
public final class MissingResultException extends IllegalStateException {
    public MissingResultException() {
        super("Photo upload result has no fbids");
    }
}
