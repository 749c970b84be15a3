/*
 * Keeps the session given at construction in a final field, so it never changes afterwards.
 */
package app.selfupdate;

/**
 * Makes the requests of one chunked upload: each chunk goes into the started upload session.
 */
public final class UploadRequestFactory {
    public final UploadSession session;

    public UploadRequestFactory(UploadSession session) {
        this.session = session;
    }
}
