package app.selfupdate;

/**
 * Where a transcode session's upload came from; a session uploaded on its own has none.
 */
public final class UploadContext {
}
