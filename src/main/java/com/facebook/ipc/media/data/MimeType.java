/*
 * Value object for a mime type string. It is made only through fromString, compared and hashed by
 * the string, and printed as the bare string.
 */
package com.facebook.ipc.media.data;

/**
 * A media item's mime type, such as "video/mp4".
 */
public class MimeType {

    public final String value;

    private MimeType(String value) {
        this.value = value;
    }

    public static MimeType fromString(String value) {
        return new MimeType(value);
    }

    @Override
    public boolean equals(Object other) {
        // Comparison is case-sensitive, so "video/MP4" and "video/mp4" are different mime types.
        return other instanceof MimeType && value.equals(((MimeType) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
