/*
 * Stores eight metadata values for a media item, all public, final and set once. Nothing checks
 * them: the sizes and times are raw longs, the strings may be null, and isValid is whatever the
 * caller passed.
 */
package app.selfupdate;

/** Immutable record of media metadata values. */
public final class MediaMetadataRecord {
    public final String key;
    public final String hash;
    public final long sizeBytes;
    public final long modifiedTime;
    public final boolean isValid;
    public final String mimeType;
    public final boolean isStreaming;
    public final String codec;

    public MediaMetadataRecord(
            final String key,
            final String hash,
            final long sizeBytes,
            final long modifiedTime,
            final boolean isValid,
            final String mimeType,
            final boolean isStreaming,
            final String codec) {
        this.key = key;
        this.hash = hash;
        this.sizeBytes = sizeBytes;
        this.modifiedTime = modifiedTime;
        this.isValid = isValid;
        this.mimeType = mimeType;
        this.isStreaming = isStreaming;
        this.codec = codec;
    }
}
