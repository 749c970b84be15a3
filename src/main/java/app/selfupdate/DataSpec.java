package app.selfupdate;

import android.net.Uri;

/**
 * What a media data source is asked to read: the resource, the request body (null for a GET),
 * the byte range (length -1: to the end) and flags (bit 1: the length is not given by headers).
 */
public class DataSpec {
    public final Uri uri;
    public final byte[] body;
    public final long position;
    public final long length;
    public final int flags;

    public DataSpec(Uri uri, byte[] body, long position, long length, int flags) {
        this.uri = uri;
        this.body = body;
        this.position = position;
        this.length = length;
        this.flags = flags;
    }
}
