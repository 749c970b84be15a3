/*
 * An immutable description of one read; the body array is kept as given, not copied.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * What a media data source is asked to read: the resource, the request body (null for a GET),
 * the byte range (length -1: to the end), flags (bit 1: the length is not given by headers) and,
 * for video, what the manifest says of the stream.
 */
public class DataSpec {
    public final Uri uri;
    public final byte[] body;
    public final long position;
    public final long length;
    public final int flags;
    public final ManifestInfo manifestInfo;

    public DataSpec(Uri uri, byte[] body, long position, long length, int flags) {
        // Without manifest details the spec gets ManifestInfo.NONE rather than null, so readers
        // such as the log parameters can take its stream type without a null check.
        this(uri, body, position, length, flags, ManifestInfo.NONE);
    }

    public DataSpec(Uri uri, byte[] body, long position, long length, int flags, ManifestInfo manifestInfo) {
        this.uri = uri;
        this.body = body;
        this.position = position;
        this.length = length;
        this.flags = flags;
        this.manifestInfo = manifestInfo;
    }
}
